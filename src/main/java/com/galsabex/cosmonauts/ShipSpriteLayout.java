/*
 * Per-ship table of float values: each constant holds its own array, read through the coords
 * field, and SC_EMPTY holds none. The array length differs by ship, from 12 to 24 values, and
 * every count is even.
 */
package com.galsabex.cosmonauts;

public enum ShipSpriteLayout
{        
    /**
     * Literals such as 007.992f are decimal floats, because leading zeros mean octal only for
     * integer literals, so 007.992f equals 7.992f.
     */
    SC_VADIM(new float[]{ 007.992f, 250.992f, 151.992f,  33.984f, 150.984f, 174.960f, 187.992f,  60.984f, 185.976f, 203.976f, 301.968f, 085.968f, 300.960f, 142.99199f, 328.968f, 105.984f }),
    SC_ROBOT(new float[]{ 001.000f, 195.000f, 285.000f,  42.000f,  85.000f, 251.000f, 359.000f, 194.000f, 278.000f, 206.000f, 319.000f,  95.000f }),    
    SC_BORIS(new float[]{ 000.000f, 223.992f,  96.984f,  42.984f,  97.992f, 217.944f, 303.984f,  82.008f, 104.976f, 249.984f, 210.960f, 217.008f, 163.008f,  82.008f, 210.960f,  57.024f, 304.992f, 163.008f, 334.944f, 115.992f }),
    SC_NIKITA(new float[]{ 48.000f, 215.000f, 295.000f, 104.000f,  04.000f, 105.000f, 134.000f,  73.000f, 178.000f, 103.000f, 278.000f,  71.000f, 280.000f, 211.000f, 343.000f, 127.000f, 143.000f, 241.000f, 219.000f, 214.000f }),        
    SC_TEMO(new float[]{ 004.032f, 209.952f, 348.984f, 122.976f,  81.000f, 123.984f, 234.000f,  47.016f,  55.008f, 252.936f, 299.952f, 208.944f}),       
    SC_TOMTOM(new float[]{012.024f, 168.984f, 313.992f,  81.000f,  31.968f, 252.000f, 329.976f, 165.960f,  84.024f,  81.000f, 270.000f,  48.960f}),
    SC_CADET(new float[]{006.984f, 182.952f, 092.016f, 116.496f,  39.528f, 217.944f, 239.472f, 146.016f,  31.464f, 255.45601f, 129.456f, 218.448f, }),
    /**
     * Holds the same values as SC_CADET but in a separate array, so changing one array does not
     * change the other.
     */
    SC_CADETBORIS(new float[]{006.984f, 182.952f, 092.016f, 116.496f,  39.528f, 217.944f, 239.472f, 146.016f,  31.464f, 255.45601f, 129.456f, 218.448f, }), // same as cadet
    SC_CADETPIRATE(new float[]{004.000f, 184.000f, 212.000f, 122.000f,  19.000f, 228.000f, 251.000f, 182.000f,  42.000f, 122.000f,  99.000f,  92.000f,  66.000f, 255.000f, 120.000f, 227.000f}),   
    SC_PIRATE(new float[]{013.968f, 458.928f, 362.952f, 208.944f,  41.976f, 502.920f, 146.016f, 126.000f, 156.960f, 510.91202f, 226.944f, 178.992f, 226.944f, 486.936f, 308.952f, 123.984f, 302.976f, 396.936f, 433.944f, 241.992f, 416.952f, 307.944f, 508.968f, 257.97598f }),    
    SC_CADETALIEN(new float[]{065.000f, 212.000f, 153.000f, 126.000f,  50.000f, 211.000f, 217.000f, 176.000f,  11.000f, 250.000f, 126.000f, 213.000f,  01.000f, 143.000f,  68.000f, 117.000f,  88.000f, 129.000f, 151.000f,  58.000f }),
    SC_ALIENMOTHER(new float[]{100.000f, 511.000f, 395.000f, 218.000f,   8.000f, 450.000f, 111.000f, 277.000f, 393.000f, 486.000f, 438.000f, 345.000f, 432.000f, 427.000f, 509.000f, 393.000f, 226.000f, 234.000f, 266.000f, 115.000f, 173.000f, 221.000f, 320.000f, 167.000f }),
    /**
     * Zero-length array, so any loop over its coords runs no times.
     */
    SC_EMPTY(new float[0]);
    
    /**
     * Holds the very array passed to the constructor; it is not copied, and code in this package
     * can change its elements.
     */
    protected float[] coords;
    
    private ShipSpriteLayout(float[] coords)
    {
        this.coords = coords;
    }
}
