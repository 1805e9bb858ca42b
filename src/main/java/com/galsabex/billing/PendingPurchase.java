/*
 * Mutable record of a product ID and its purchase state, with quantity starting at zero.
 */
package com.galsabex.billing;

final class PendingPurchase {
	public String productId;
	public int quantity;
	public PurchaseState purchaseState;
	public PendingPurchase(String productId, PurchaseState purchaseState)
	{
		this.productId = productId; 
		quantity = 0;
		this.purchaseState = purchaseState;
	}
}
