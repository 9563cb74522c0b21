/*
 * Holds a name and a boolean flag, both set in the constructor and changeable later; isChick and
 * setChick form one boolean bean property.
 */
package yule.beilian.com.bean;

public class MoneyEntityInfo {
    private String name;
    private boolean isChick;

    public MoneyEntityInfo(String name, boolean isChick) {
        this.name = name;
        this.isChick = isChick;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChick() {
        return isChick;
    }

    public void setChick(boolean chick) {
        isChick = chick;
    }
}
