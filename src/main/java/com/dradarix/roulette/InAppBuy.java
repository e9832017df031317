/*
 * Holds one in-app product: its id, name, price, description and purchased flag. The constructor
 * sets them once, the getters only read them, and nothing here changes the purchased flag.
 */
package com.dradarix.roulette;

public class InAppBuy {
    private String product_id,name,description;
    private boolean purchased;
    private double price;

    public InAppBuy(String productId,String name, double price, String description, boolean purchased) {
        
        this.product_id=productId;
        this.name = name;
        this.price = price;
        this.description = description;
        this.purchased=purchased;
    }
 
    public boolean getBought() {
         return this.purchased;
    }
 
    public double getPrice() {
         return this.price;
    }
 
    public String getName() {
         return this.name;
    }
 
    public String getDesc() {
         return this.description;
    }
    
    public String getProductId(){
    	return this.product_id;
    }
}
