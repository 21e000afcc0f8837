package com.mg.aidhzj.manager.bean;

import java.io.Serializable;

/** One product of the charge list (code 1041 "product"); prices are text, quantity is months. */
public class ChargeInfo implements Serializable {
    public String productId;
    public String title;
    public String price;
    public String promotionPrice;
    public String quantity;

    public String getProductId() { return productId; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public String getPromotionPrice() { return promotionPrice; }
    public String getQuantity() { return quantity; }
}
