package com.galsabex.billing;

import com.galsabex.cosmonauts.StorePackage;

/**
 * A completed purchase of a store item.
 */
public final class PurchaseInfo {

	public StorePackage product;
	private int quantity;
	private long purchaseTime;
    
    /**
     * Creates the purchase record.
     *
     * @param productID  the product ID of the purchased item
     * @param count      the purchased quantity
     * @param purchased  the purchase time
     */
    public PurchaseInfo(String productID, int count, long purchased)
    {
    	product = StorePackage.fromId(productID);
		quantity = count;
		purchaseTime = purchased;
    }

    @Override
    public final String toString() {
    	// Prints the product's text, then "quantity: 2 purchaseTime: 1000"-style fields.
    	return new StringBuilder(product.toString()).append(", quantity: ").append(quantity).append(" purchaseTime: ").append(purchaseTime).toString();
    }
}
