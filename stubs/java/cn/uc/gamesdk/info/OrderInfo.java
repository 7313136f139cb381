/*
 * Stand-in for the UC game SDK's order record handed to the payment callback (the SDK itself can't
 * be had). The stand-in takes no payment, so it never hands one over: payment stays unpaid.
 */
package cn.uc.gamesdk.info;

public class OrderInfo {
	private String orderId;
	private float orderAmount;
	private int payWay;
	private String payWayName;

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public int getPayWay() {
		return payWay;
	}

	public String getPayWayName() {
		return payWayName;
	}
}
