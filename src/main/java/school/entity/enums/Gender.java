/*
 * Maps the integer gender values 0 and 1 to constants and back.
 */
package school.entity.enums;

/**
 * 性别枚举值
 */

public enum Gender {

    /** 女性 */
    WOMAN(0),

    /** 男性 */
    MAN(1),

    ;

    private int value;

    Gender(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Gender convert(int value) {
        for (Gender gender : values()) {
            if (gender.value == value) {
                return gender;
            }
        }
        // Any other value, such as 2, yields null, so callers must check the result.
        return null;
    }

}
