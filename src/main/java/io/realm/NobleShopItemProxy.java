package io.realm;

/**
 * Declares realmGet$/realmSet$ accessor pairs for a noble shop item's properties, one getter and
 * one setter per property. Values are mostly int and String. Here price and renewPrice are long,
 * isGive is a primitive boolean and canSend is a boxed Boolean.
 */
public interface NobleShopItemProxy {
    public String realmGet$originalPriceText();
    public void realmSet$originalPriceText(String value);
    public int realmGet$nobleId();
    public void realmSet$nobleId(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$pic();
    public void realmSet$pic(String value);
    public int realmGet$showDays();
    public void realmSet$showDays(int value);
    public String realmGet$limitDesc();
    public void realmSet$limitDesc(String value);
    public int realmGet$originalPrice();
    public void realmSet$originalPrice(int value);
    public int realmGet$days();
    public void realmSet$days(int value);
    public int realmGet$showPrice();
    public void realmSet$showPrice(int value);
    public String realmGet$redirectLink();
    public void realmSet$redirectLink(String value);
    /**
     * canSend is a nullable Boolean, while isGive below is a primitive boolean that cannot hold
     * null.
     */
    public Boolean realmGet$canSend();
    public void realmSet$canSend(Boolean value);
    public int realmGet$limitType();
    public void realmSet$limitType(int value);
    public int realmGet$using();
    public void realmSet$using(int value);
    public int realmGet$remainingDay();
    public void realmSet$remainingDay(int value);
    public int realmGet$buyType();
    public void realmSet$buyType(int value);
    public int realmGet$renewDays();
    public void realmSet$renewDays(int value);
    /**
     * price and renewPrice are long, so narrowing them to int can overflow.
     */
    public long realmGet$price();
    public void realmSet$price(long value);
    public long realmGet$renewPrice();
    public void realmSet$renewPrice(long value);
    public String realmGet$effect();
    public void realmSet$effect(String value);
    public int realmGet$carEffectType();
    public void realmSet$carEffectType(int value);
    public String realmGet$carEffectUrl();
    public void realmSet$carEffectUrl(String value);
    public boolean realmGet$isGive();
    public void realmSet$isGive(boolean value);
    public int realmGet$carId();
    public void realmSet$carId(int value);
    public int realmGet$expireDays();
    public void realmSet$expireDays(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public int realmGet$labelType();
    public void realmSet$labelType(int value);
}
