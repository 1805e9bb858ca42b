/*
 * Declares five turn states, among them my turn, their turn and claim victory.
 */
package com.galsabex.cosmonauts;

public enum TurnState
{
    GSP_NEWSHOT, 
    GSP_MYTURN, 
    GSP_CLAIMVICTORY, 
    GSP_THEIRTURN, 
    GSP_OTHER;
}
