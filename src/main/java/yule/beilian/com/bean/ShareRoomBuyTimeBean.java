/*
 * Plain mutable record of one rentable classroom time slot: classroom id, slot id, start and end
 * time strings, rent-out time, cash pledge and rent. Each field has a setter so the caller can
 * fill it field by field.
 */
package yule.beilian.com.bean;

/**
 * 教室的一个可租时段（由订单页从 getByTime 的应答逐条填入）
 */
public class ShareRoomBuyTimeBean {
    private int classroomId;
    private String startTime;
    private String endTime;
    /**
     * Has a setter but no getter, so it can be stored but not read back through this class.
     */
    private int rentOutTime;
    /**
     * The deposit is an int while rent is a double, so only rent keeps fractions, e.g. 99.5.
     */
    private int cashledge;
    private double rent;
    private int id;

    public int getClassroomId() {
        return classroomId;
    }

    public void setClassroomId(int classroomId) {
        this.classroomId = classroomId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRentOutTime(int rentOutTime) {
        this.rentOutTime = rentOutTime;
    }

    public int getCashledge() {
        return cashledge;
    }

    public void setCashledge(int cashledge) {
        this.cashledge = cashledge;
    }

    public double getRent() {
        return rent;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
