/*
 * Holder for one purchase order passed from Unity. It keeps seven strings set once in the
 * constructor and read back through getters. Values are stored exactly as given, null included.
 * Amount, number and timestamp stay text and are never parsed here.
 */
package solrito;

public class OrderInfo
{
	private String amount;
	private String balance;
	private String number;
	private String productID;
	private String productName;
	private String orderID;
	private String timestamp;
	
	public OrderInfo(String amount, String balance, String number, String productID, String productName, String orderID, String timestamp)
	{
		this.amount = amount;
		this.balance = balance;
		this.number = number;
		this.productID = productID;
		this.productName = productName;
		this.orderID = orderID;
		this.timestamp = timestamp;
	}
	
	public String getProductName()
	{
		return productName;
	}
	
	public String getBalance()
	{
		return balance;
	}
	
	public String getNumber()
	{
		return number;
	}
	
	public String getProductID()
	{
		return productID;
	}
	
	public String getOrderID()
	{
		return orderID;
	}
	
	public String getTimestamp()
	{
		return timestamp;
	}
	
	public String getAmount()
	{
		return amount;
	}
}
