/*
 * Carries a delivery address together with the user id and auth key. All eleven values are set
 * once in the constructor. With no getters or setters, they can only be read by field access from
 * outside the class's methods, such as reflection.
 */
package com.alrania.androidapp.been;

/**
 * A new address (TableId 0) or the changed one.
 */
public class AddAddressRequest {

    private int TableId;
    private int UserId;
    private String UserAuthKey;
    private String ShouHuoRen;
    private String Mobile;
    private int ShengId;
    private String ShengName;
    private int ShiId;
    private String ShiName;
    private String DiZhi;
    private boolean IsChangYong;

    public AddAddressRequest(int tableId, int userId, String userAuthKey, String shouHuoRen, String mobile, int shengId,
                             String shengName, int shiId, String shiName, String diZhi, boolean isChangYong) {
        // Each parameter goes to the field of the same name with an initial capital.
        TableId = tableId;
        UserId = userId;
        UserAuthKey = userAuthKey;
        ShouHuoRen = shouHuoRen;
        Mobile = mobile;
        ShengId = shengId;
        ShengName = shengName;
        ShiId = shiId;
        ShiName = shiName;
        DiZhi = diZhi;
        IsChangYong = isChangYong;
    }
}
