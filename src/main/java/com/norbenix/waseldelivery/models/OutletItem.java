/*
 * Models a menu item as the cart handles it: price, chosen customizations with their quantities,
 * and a cart quantity that bound views watch through property-change notifications. Items form a
 * parent and child pair: a menu item (no parent) spawns customized copies through getCopy, and
 * quantity changes on a copy are pushed to its parent so the menu row reflects them. Prices come
 * from the base price plus each customization's price times its quantity, multiplied by
 * cartQuantity for totals. setCustomizedItemsCopy and revertCustomization let an options edit be
 * undone, and convertToOrderItem flattens the item into an OrderItem.
 */
package com.norbenix.waseldelivery.models;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.norbenix.waseldelivery.WaselApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutletItem extends BaseObservable implements Serializable{
  /**
   * Negative marker values for tmpId; a new item starts at ITEM_TMP, and only positive ids trigger
   * a notification in setTmpId.
   */
  public final  static int ITEM_CUSTOMIZED=-1;
  public final  static int ITEM_SPECIAL=-2;
  public final  static int ITEM_TMP=-3;

  String imageUrl;
  String  id;
  String name;
  String itemDescription;
  double price;
  boolean customized;
  boolean delete;
  boolean active;
  int cartQuantity;
  /**
   * Boxed flag where 1 means the item offers customizations; isCustomizable compares against 1.
   */
  Integer isCustomizable;
  ArrayList<OutletItemCustomization> customizedItems= new ArrayList<OutletItemCustomization>();

  int tmpId=ITEM_TMP;
  boolean hideImage;

  public int getTmpId() {
    return tmpId;
  }

  public void setTmpId(int tmpId) {
    this.tmpId = tmpId;
    if(tmpId>0)
      notifyPropertyChanged(26);
  }

  public boolean isHideImage() {
    return hideImage;
  }

  public void setHideImage(boolean hideImage) {
    this.hideImage = hideImage;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean showItemDescription(){
    return itemDescription!= null && !itemDescription.isEmpty();
  }
  public String getItemDescription() {
    return itemDescription;
  }

  public void setItemDescription(String itemDescription) {
    this.itemDescription = itemDescription;
  }

  /**
   * Joins each customization with a positive quantity as " + name", adding " * qty" when above
   * one. It then drops the leading " + " with substring(3). Cheese x2 and Sauce x1 give "Cheese *
   * 2 + Sauce". With nothing selected it falls back to the plain item description.
   */
  public String getItemCustomDescription() {
    StringBuffer desc= new StringBuffer();
    if(getCustomizedItems()!= null){
      for(OutletItemCustomization customItem: getCustomizedItems()){
        if(customItem.getQuantity()>1){
          desc.append(" + ").append(customItem.getName()).append(" * ").append(customItem.getQuantity());
        }else if(customItem.getQuantity()>0){
          desc.append(" + ").append(customItem.getName());
        }
      }
    }
    if (TextUtils.isEmpty(desc)){
      return itemDescription;
    }
    return desc.substring(3, desc.length());
  }

  public boolean isCustomized() {
    return customized;
  }

  public void setCustomized(boolean customized) {
    this.customized = customized;
    notifyPropertyChanged(48);
  }

  public boolean isCustomizable() {
    return isCustomizable==1;
  }

  public void setCustomizable(Integer customizable) {
    isCustomizable = customizable;
  }

  public double getPrice() {
    return price;
  }

  /**
   * Unit cost times quantity: a price of 2.0 with one extra at 0.5 taken twice, and cartQuantity
   * 3, gives (2.0 + 1.0) * 3 = 9.0.
   */
  public double getTotalPrice() {
    double cost=0;
    cost+=getPrice();
    cost+=getCustomizationPrice();
    return cost*cartQuantity;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public int getCartQuantity() {
    return cartQuantity;
  }

  /*
  Gives quantity of all the items of the same item added to cart
   */
  public int getTotalCartQuantity() {
    // The id must parse as an integer; the cart counts every entry sharing this id, such as
    // several differently customized copies.
    return WaselApplication.getCart().getItemCount(Integer.parseInt(getId()));
  }

  /*
  Update the total cart quantity of all the items of the same item added to cart
   */
  public void notifyTotalCartQuantity() {
    notifyPropertyChanged(23);
    notifyPropertyChanged(26);
    notifyPropertyChanged(42);
  }

  /**
   * Three spaces instead of a number keep the label's width when nothing is in the cart.
   */
  public String getCartQuantityInString(){
    if(getCartQuantity()<=0)
      return "   ";
    return String.valueOf(getCartQuantity());
  }

  /**
   * The parent is overwritten with this child's value, not incremented.
   */
  public void setCartQuantity(int cartQuantity) {
    this.cartQuantity = cartQuantity;
    if (getParent() != null){
      getParent().setCartQuantity(cartQuantity);
    }
    notifyPropertyChanged(23);
    notifyPropertyChanged(51);
    notifyPropertyChanged(26);
  }

  /**
   * The parent is updated with addToParent false, so the change climbs exactly one level and does
   * not recurse further.
   */
  public void incCartQuantity(boolean addToParent) {
    this.cartQuantity++;
    if (getParent() != null && addToParent){
      getParent().incCartQuantity(false);
    }
    notifyPropertyChanged(23);
    notifyPropertyChanged(85);
    notifyPropertyChanged(51);
    notifyPropertyChanged(26);
  }

  //add cart quantity
  public void addCartQuantity(int qty) {
    this.cartQuantity += qty;
    if (getParent() != null){
      getParent().addCartQuantity(qty);
    }
    notifyPropertyChanged(23);
    notifyPropertyChanged(51);
    notifyPropertyChanged(26);
  }

  /**
   * Resyncs the parent from the cart's count for this id, such as after copies were added or
   * removed elsewhere.
   */
  public void updateParentQuantity(){
    if (getParent() != null){
      getParent().setCartQuantity(WaselApplication.getCart().getItemCount(Integer.parseInt(getId())));
    }
  }

  public void decCartQuantity(boolean addToParent) {
    this.cartQuantity--;
    if (getParent() != null && addToParent){
      getParent().decCartQuantity(false);
    }
    notifyPropertyChanged(23);
    notifyPropertyChanged(85);
    notifyPropertyChanged(51);
    notifyPropertyChanged(26);

  }

  /**
   * Per-unit cost in double precision; it also fires a binding notification each time it is read.
   */
  public double getItemCost(){
    double customCost=0;
    for(OutletItemCustomization customItem: customizedItems){
      customCost+=customItem.getPrice()*customItem.getQuantity();
    }
    notifyPropertyChanged(51);
    return price+customCost;
  }

  public float getCustomizationPrice(){
    float cost=0;
    for(OutletItemCustomization customItem: customizedItems){
      cost+=customItem.getPrice()*customItem.getQuantity();
    }
    return cost;
  }

  /**
   * Customization cost for all units in the cart: extras summing to 1.0 with cartQuantity 3 give
   * 3.0.
   */
  public float getTotalCustomizationPrice(){
    float cost=0;
    for(OutletItemCustomization customItem: customizedItems){
      cost+=customItem.getPrice()*customItem.getQuantity();
    }
    cost=cost*cartQuantity;
    notifyPropertyChanged(51);
    return cost;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public ArrayList<OutletItemCustomization> getCustomizedItems() {
    return customizedItems;
  }

  public void setCustomizedItems(ArrayList<OutletItemCustomization> customizedItems) {
    this.customizedItems = customizedItems;
  }

  /**
   * Choosing options on an item not yet in the cart counts it as one unit, without touching the
   * parent.
   */
  public void notifyCustomPrice() {
    if(this.cartQuantity==0){
      incCartQuantity(false);
    }
    notifyPropertyChanged(85);
    notifyPropertyChanged(15);
  }

  /**
   * Restores the snapshot list taken by setCustomizedItemsCopy, which must run first; the snapshot
   * list itself becomes the live list.
   */
  public void revertCustomization() {

      customizedItems=prevCustomizedItems;
  }

  /**
   * Deep-copies each customization so later quantity edits on the live list leave the snapshot
   * intact.
   */
  public void setCustomizedItemsCopy() {
    prevCustomizedItems=new ArrayList<>();
    for(OutletItemCustomization itemCustomization :customizedItems){
      prevCustomizedItems.add(itemCustomization.getCopy());
    }
  }

  ArrayList<OutletItemCustomization> prevCustomizedItems;

  /**
   * Only customizations with a positive quantity become OrderCustomItem entries, and the
   * description comes from getItemCustomDescription.
   */
  public OrderItem convertToOrderItem() {
    OrderItem orderItem= new OrderItem();
    orderItem.setItemId(this.id);
    orderItem.setQuantity(this.cartQuantity);
    orderItem.setName(this.name);
    orderItem.setPrice(this.price);
    orderItem.setImageUrl(this.imageUrl);
    orderItem.setDescription(this.getItemCustomDescription());
    orderItem.setOutletItemCustomFields(this.outletItemCustomFields);
    orderItem.setInstruction(getInstruction());

    List<OrderCustomItem> customItems= new ArrayList<>();
    for(OutletItemCustomization customItem: customizedItems){
      if(customItem.getQuantity()>0) {
        OrderCustomItem custom = new OrderCustomItem();
        custom.setCustomItemId(customItem.getId());
        custom.setQuantity(customItem.getQuantity());
        custom.setName(customItem.getName());
        custom.setPrice(customItem.getPrice());

        customItems.add(custom);
      }
    }
    orderItem.setCustomItems(customItems);
    return orderItem;

  }
  /**
   * Creates a child that starts at quantity 0, links back through parent, and takes copies of the
   * chosen customizations. The source's customization quantities are then reset to 0, so the menu
   * item starts fresh for the next choice. The custom-field list is passed by reference, not
   * duplicated.
   */
  public OutletItem getCopy(){
    OutletItem copy= new OutletItem();
    copy.setId(this.id);
    copy.setTmpId(this.tmpId);
    copy.setCartQuantity(0);

    copy.setName(this.name);

    copy.setPrice(this.price);
    copy.setImageUrl(this.imageUrl);
    copy.setParent(this);
    copy.setOutletItemCustomFields(outletItemCustomFields);

    ArrayList<OutletItemCustomization> customItems= new ArrayList<>();
    for(OutletItemCustomization customItem: customizedItems){
      customItems.add(customItem.getCopy());
      customItem.setQuantity(0);
    }
    copy.setCustomizedItems(customItems);

    return copy;
  }

  /**
   * Zeroes every option quantity but keeps the list, then clears the customized flag, which
   * notifies bound views.
   */
  public void clearCustomization() {
    if(customizedItems!=null){
      for(OutletItemCustomization customItem: customizedItems){
        customItem.setQuantity(0);
      }
    }
    setCustomized(false);
  }

  public ArrayList<OutletItemCustomField> getOutletItemCustomFields() {
    return outletItemCustomFields;
  }

  public void setOutletItemCustomFields(ArrayList<OutletItemCustomField> outletItemCustomFields) {
    this.outletItemCustomFields = outletItemCustomFields;
  }

  ArrayList<OutletItemCustomField> outletItemCustomFields;

  /*
  check the existence of the field in OutletItem
  * */
  public boolean isOutletItemCustomFieldExist(String field){

    if(outletItemCustomFields==null)
      return  false;

    for(OutletItemCustomField customFields :outletItemCustomFields){
      if(field.equalsIgnoreCase(customFields.getField().field)){
        return   true;
      }
    }

   return  false;
  }

  /*
  get the field value of the field in OutletItem
  * */
  public boolean getOutletItemCustomFieldValue(String field){
    if(outletItemCustomFields==null)
      return  false;
    for(OutletItemCustomField customFields :outletItemCustomFields){
      if(field.equalsIgnoreCase(customFields.getField().field)){
        return   customFields.value;
      }
    }
    return  false;

  }
  String instruction;

  public String getInstruction() {
    return instruction;
  }

  public void setInstruction(String instruction) {
    this.instruction = instruction;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isDelete() {
    return delete;
  }

  public void setDelete(boolean delete) {
    this.delete = delete;
  }

  public OutletItem getParent() {
    return parent;
  }

  public void setParent(OutletItem parent) {
    this.parent = parent;
  }

  /**
   * Null for menu items; getCopy sets it on the copies, which isMenuItem relies on.
   */
  OutletItem parent =null;

  public boolean isEndNode() {
    return endNode;
  }

  public void setEndNode(boolean endNode) {
    this.endNode = endNode;
  }

  /**
   * Starts true for every item.
   */
  boolean endNode=true;

  public boolean isMenuItem(){
    return parent==null;
  }

  public void incChildCnt(){
    childCnt++;
  }

  public void decChildCnt(){
    childCnt--;
  }

  public int getChildCnt() {
    return childCnt;
  }

  int childCnt= 0;
  public OutletItem getNext() {
    return next;
  }

  public void setNext(OutletItem next) {
    this.next = next;
  }

  public OutletItem getPre() {
    return pre;
  }

  public void setPre(OutletItem pre) {
    this.pre = pre;
  }

  /**
   * Neighbour links for chaining items; they start null.
   */
  OutletItem next=null;
  OutletItem pre=null;

  public Outlet getOutlet() {
    return outlet;
  }

  public void setOutlet(Outlet outlet) {
    this.outlet = outlet;
  }

  Outlet outlet;
}
