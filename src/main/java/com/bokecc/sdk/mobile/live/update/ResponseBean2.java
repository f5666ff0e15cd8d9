/*
 * Parses a JSON update response into an object holding a success flag, an optional data block and
 * an optional error block. The outer constructor reads each top-level key only when it is present.
 * It hands the nested data and error objects to the DataDTO and ErrorDTO constructors, which read
 * their own keys the same way. An absent key, or a nested value that is not a JSON object, leaves
 * the matching field null, so callers must null-check every getter. The setters let code fill in
 * or override fields after parsing.
 */
package com.bokecc.sdk.mobile.live.update;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBean2 {
	/**
	 * Static hook passed to PatchProxy.proxy in toString; when the returned result is marked
	 * supported, that result is used instead of the method body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private DataDTO data;

	public DataDTO getData() {
		return data;
	}

	public void setData(DataDTO data) {
		this.data = data;
	}

	public void setError(ErrorDTO error) {
		this.error = error;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	/**
	 * A null argument returns at once and leaves success, data and error all null. Each key is
	 * checked with has before it is read, so a missing key stays null rather than taking an opt
	 * default. A present success value that optBoolean cannot read as a boolean becomes false.
	 */
	public ResponseBean2(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null)
			return;
		if (jsonObject.has("success")) {
			success = jsonObject.optBoolean("success");
		}

		if (jsonObject.has("data")) {
			// optJSONObject yields null when data holds something other than an object, such as a
			// string or JSON null, and data is then left null.
			JSONObject jObj = jsonObject.optJSONObject("data");
			if (jObj != null)
				data = new DataDTO(jObj);
		}

		if (jsonObject.has("error")) {
			JSONObject jObj = jsonObject.optJSONObject("error");
			if (jObj != null)
				error = new ErrorDTO(jObj);
		}
	}

	public ErrorDTO getError() {
		return error;
	}

	private Boolean success;
	private ErrorDTO error;

	public Boolean getSuccess() {
		return success;
	}

	public static class DataDTO {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String getFileUrl() {
			return fileUrl;
		}

		public String getMd5() {
			return md5;
		}

		public String getOnlineUrl() {
			return onlineUrl;
		}

		public Integer getUpdateForce() {
			return updateForce;
		}

		public void setUpdateForce(Integer updateForce) {
			this.updateForce = updateForce;
		}

		public void setUseLocal(Integer useLocal) {
			this.useLocal = useLocal;
		}

		private String version;
		private Integer useLocal;  // 0:线上， 1：本地， 2：plist本地
		private String onlineUrl;

		private String fileUrl;
		private Integer updateForce;
		private String md5;

		public String getVersion() {
			return version;
		}

		public void setOnlineUrl(String onlineUrl) {
			this.onlineUrl = onlineUrl;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public void setFileUrl(String fileUrl) {
			this.fileUrl = fileUrl;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

		/**
		 * Only keys that are present fill their fields, so an absent key leaves its field null.
		 * For a present key, optInt gives 0 when the value is not numeric, so a malformed useLocal
		 * or updateForce reads as 0 rather than null.
		 */
		public DataDTO(JSONObject jsonObject) throws JSONException {
			if (jsonObject == null)
				return;
			if (jsonObject.has("version")) {
				version = jsonObject.optString("version");
			}
			if (jsonObject.has("useLocal")) {
				useLocal = jsonObject.optInt("useLocal");
			}
			if (jsonObject.has("onlineUrl")) {
				onlineUrl = jsonObject.optString("onlineUrl");
			}
			if (jsonObject.has("fileUrl")) {
				fileUrl = jsonObject.optString("fileUrl");
			}
			if (jsonObject.has("updateForce")) {
				updateForce = jsonObject.optInt("updateForce");
			}
			if (jsonObject.has("md5")) {
				md5 = jsonObject.optString("md5");
			}
		}

		public Integer getUseLocal() {
			return useLocal;
		}
		/**
		 * Unless PatchProxy supplies the string, every field is printed, and null fields appear as
		 * null; UpdateManager logs this form.
		 */
		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 712,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			return "DataDTO{" +
					"version='" + version + '\'' +
					", useLocal=" + useLocal +
					", onlineUrl='" + onlineUrl + '\'' +
					", fileUrl='" + fileUrl + '\'' +
					", updateForce=" + updateForce +
					", md5='" + md5 + '\'' +
					'}';
		}
	}

	public static class ErrorDTO {
		public static ChangeQuickRedirect changeQuickRedirect;
		private Integer code;
		private String message;

		public Integer getCode() {
			return code;
		}

		public void setCode(Integer code) {
			this.code = code;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		/**
		 * Uses the same present-key rule: an absent code stays null, and a present but non-numeric
		 * code reads as 0.
		 */
		public ErrorDTO(JSONObject jsonObject) throws JSONException {
			if (jsonObject == null)
				return;
			if (jsonObject.has("code")) {
				code = jsonObject.optInt("code");
			}
			if (jsonObject.has("message")) {
				message = jsonObject.optString("message");
			}
		}

		public String getMessage() {
			return message;
		}
	}
	/**
	 * data is printed through DataDTO's own toString. error is concatenated directly, so a null
	 * error prints as null and a present one uses the toString ErrorDTO inherits.
	 */
	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 711,
				new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return "ResponseBean{" +
				"success=" + success +
				", data=" + (data != null ? data.toString() : "null") +
				", error=" + error +
				'}';
	}
}
