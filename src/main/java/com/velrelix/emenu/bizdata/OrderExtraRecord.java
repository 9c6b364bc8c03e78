/*
 * Plain data holder for an order extra: code, price, note and name.
 */
package com.velrelix.emenu.bizdata;

public final class OrderExtraRecord
{
	public String code;
	public Double price;
	public String note;
	public String name;
}
