/*
 * Shared names for the login data: provider authority, database name and version, table name,
 * column names, MIME types and the content URI that LoginDataManager reads and inserts through.
 */
package login.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.evdanix.tool_core.helper.AppContext;

/**
 * 登录信息数据供应者相关合同类<br>
 * 
 */
public class LoginProviderContract {

	/** 登录信息内容供应者的authority */
	public static final String authority = AppContext.getApplication()
			.getPackageName() + ".DuiaLoginContentProvider";

	/** 登录信息数据库名称 */
	public static final String databaseName = "loginProvider.db";
	/** 登录信息数据库版本 */
	public static final int databaseVersion = 2;
	/** 登录信息数据表名 */
	public static final String tableName = "usersLogin";

	/**
	 * 对外提供服务数据库表基本信息，及intent允许传递内容
	 * 
	 */
	public static final class UsersLoginColumns implements BaseColumns {

		/**
		 * MIME type for a single row, ending in the table name usersLogin.
		 */
		public static final String contentTypeItem =
				"vnd.android.cursor.item/vnd.loginProvider." + LoginProviderContract.tableName;
		/**
		 * MIME type for a set of rows, built the same way as contentTypeItem.
		 */
		public static final String contentTypeDir =
				"vnd.android.cursor.dir/vnd.loginProvider." + LoginProviderContract.tableName;

		/** 数据库表名 */
		public static final String tableName = LoginProviderContract.tableName;

		/** 新建表的名称 */
		public static final String columnName = "name";
		/** 新建表的userId */
		public static final String columnUserId = "userId";
		/** QQ号码列名 */
		public static final String columnQqNumber = "qqNumber";
		/**
		 * *手机号列名*
		 */
		public static final String columnMobile = "mobile";
		/** 性别列名 */
		public static final String columnSex = "sex";
		/** 用户登录密码列名 */
		public static final String columnPassword = "password";
		/** 电子邮箱列名 */
		public static final String columnEmail = "email";
		/** 用户头像链接列名 */
		public static final String columnPicUrl = "picUrl";
		/** 用户注册时间列名 */
		public static final String columnRegistDate = "registDate";
		/** 用户vip标识列名 */
		public static final String columnVip = "VIP";

		/** 用户的职业 */
		public static final String columnProfession = "profession";
		/** 用户地址列名 */
		public static final String columnUserAddress = "userAddress";
		/* 用户生日 */
		public static final String columnBirthday = "birthday";
		/* 用户学员id */
		public static final String columnStudentId = "studentId";
		/* 用户类型 */
		public static final String columnUserType = "user_type";
		/* 用户登陆令牌 */
		public static final String columnLoginToken = "login_token";
		/* 用户的真实姓名 */
		public static final String columnStudentName = "studentName";
		/* 学员sid列名 未对应数据库列名 请谨慎使用 **/
		public static final String columnSid = "sid";
		/** 绑定的负责人id **/
		public static final String columnAdminId = "adminId";
		/** 用户vip信息 */
		public static final String columnVipEntity = "vipEntity";

		/**
		 * Sorts by the auto-increment _id, descending, so the most recently inserted row comes
		 * first.
		 */
		public static final String defaultSortOrder = _ID + " desc";

		public static final Uri contentUri = Uri.parse("content://" + authority
				+ "/" + tableName);
	}

}
