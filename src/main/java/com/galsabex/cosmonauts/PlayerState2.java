/*
 * Lists six player states; the constants carry no data or behaviour.
 */
package com.galsabex.cosmonauts;

public
enum PlayerState2
{
    PS_IDLE,
    PS_LAUGH,
    PS_SCARED,
    PS_SMOKEY,
    PS_SMOKEYTRANS,
    PS_TRANS;
}
