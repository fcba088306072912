/*
 * Carries fifteen String values for a buy-report query and renders them all through toString. Each
 * field is set and read only through its own accessor pair, with no validation, defaults or
 * cross-field checks. Callers may fill any subset in any order, and fields left unset stay null.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class BuyReportPostQueryBean {

    /**
     * Field names start with a capital letter. A field-based mapper sees them exactly as written,
     * while JavaBeans introspection derives a lower-cased property name from the accessor, so
     * getApplicationCode gives applicationCode.
     */
    private String ApplicationCode;
    private String KindCode;
    private String ChildCode;
    private String UserParentsCode;
    private String UserCode;
    private String State;
    /**
     * Quantity, Price and Money are plain Strings, so nothing here parses or range-checks them. A
     * caller that needs arithmetic must parse the text and handle malformed input itself.
     */
    private String Quantity;
    private String Price;
    private String Money;
    private String Url;
    private String Unit;
    private String BuyType;
    /**
     * StartTime, EndTime and CreateTime are also Strings; no format is enforced, and nothing
     * checks that StartTime comes before EndTime.
     */
    private String StartTime;
    private String EndTime;
    private String CreateTime;

    @Override
    public String toString() {
        return "BuyReportPostQueryBean{" +
                "ApplicationCode='" + ApplicationCode + '\'' +
                ", KindCode='" + KindCode + '\'' +
                ", ChildCode='" + ChildCode + '\'' +
                ", UserParentsCode='" + UserParentsCode + '\'' +
                ", UserCode='" + UserCode + '\'' +
                ", State='" + State + '\'' +
                ", Quantity='" + Quantity + '\'' +
                ", Price='" + Price + '\'' +
                ", Money='" + Money + '\'' +
                ", Url='" + Url + '\'' +
                ", Unit='" + Unit + '\'' +
                ", BuyType='" + BuyType + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                '}';
    }

    public String getApplicationCode() {
        return ApplicationCode;
    }

    public void setApplicationCode(String ApplicationCode) {
        this.ApplicationCode = ApplicationCode;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String KindCode) {
        this.KindCode = KindCode;
    }

    public String getChildCode() {
        return ChildCode;
    }

    public void setChildCode(String ChildCode) {
        this.ChildCode = ChildCode;
    }

    public String getUserParentsCode() {
        return UserParentsCode;
    }

    public void setUserParentsCode(String UserParentsCode) {
        this.UserParentsCode = UserParentsCode;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getBuyType() {
        return BuyType;
    }

    public void setBuyType(String BuyType) {
        this.BuyType = BuyType;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
