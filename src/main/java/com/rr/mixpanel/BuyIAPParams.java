/*
 * Carries one in-app purchase (amount paid, credits received, item name) and turns it into the
 * property map for the purchase event, with the player's BasicParams map merged in.
 */
package com.rr.mixpanel;

import java.util.HashMap;

public class BuyIAPParams {
	public static final String AMOUNT_PAID = "Amount_Paid";
	public static final String CREDITS_RECEIVED = "Credits_Received";
	public static final String ITEM_NAME = "IAP_Item_Name";
	/**
	 * -1 and null mean not set. amountPaid is a double, so its check compares against -1.0.
	 */
	private double amountPaid = -1;
	private int creditsReceived = -1;
	private String iapItemName = null;
	
	public BuyIAPParams( double amountPaid, int creditsReceived, String iapItemName ) {
		this.amountPaid = amountPaid;
		this.creditsReceived = creditsReceived;
		this.iapItemName = iapItemName;
	}
	
	public HashMap<String, Object> convertToMap(BasicParams params) {
		HashMap<String, Object> iapEventParams = new HashMap<String, Object>();
		
		if ( amountPaid != -1 ) {
			iapEventParams.put(AMOUNT_PAID, amountPaid);
		}
		
		if ( creditsReceived != -1 ) {
			iapEventParams.put(CREDITS_RECEIVED, creditsReceived);
		}
		
		if ( iapItemName != null ) {
			iapEventParams.put(ITEM_NAME, iapItemName);
		}
		
		
		// BasicParams entries go in last, so they would replace any purchase entry with the same
		// key. A null BasicParams just leaves them out.
		if ( params != null ) {
			iapEventParams.putAll(params.convertToMap());
		}
		
		return iapEventParams;
	}

	public double getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(double amountPaid) {
		this.amountPaid = amountPaid;
	}

	public int getCreditsReceived() {
		return creditsReceived;
	}

	public void setCreditsReceived(int creditsReceived) {
		this.creditsReceived = creditsReceived;
	}

	public String getIapItemName() {
		return iapItemName;
	}

	public void setIapItemName(String iapItemName) {
		this.iapItemName = iapItemName;
	}

	

}
