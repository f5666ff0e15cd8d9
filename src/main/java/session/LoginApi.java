/*
 * Read-only view of the logged-in user: login state, identifiers, names, contact and credential
 * strings, user type, and VIP checks overall or per SKU or class ID.
 */
package session;

public interface LoginApi {

  boolean isLogin()
      ;

  long getUserId()
      ;

  String getStudentName()
      ;

  boolean isVip()
      ;

  String getUserPic()
      ;

  boolean isClassSkuVip(long classId)
      ;

  String getMobile()
      ;

  long getLTUserId()
      ;

  String getCustomJson()
      ;

  boolean isSkuVip(long planSkuId)
      ;

  int getUserType()
      ;

  String getSid()
      ;

  String getUserName()
      ;

  long getStudentId()
      ;

  String getLoginToken()
      ;

  String getMobileRsa()
      ;

  long getAdminId()
      ;

  String getPassWord()
      ;
}
