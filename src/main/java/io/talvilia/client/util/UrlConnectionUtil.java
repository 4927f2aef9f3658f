/*
 * Builds URLs for module web pages by appending query parameters: source=app, the current space id
 * from CustomerApplication when one is set, and in some methods the session user's jwt token from
 * SessionStore. The StringBuffer overloads append to the caller's buffer in place and assume it
 * already ends with "?" or "&". The String overloads add that separator themselves.
 */
package io.talvilia.client.util;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.model.SpacesModel;

public class UrlConnectionUtil {

	/**
	 * 获取跳转到Java script的链接(含有当前用户和当前空间)
	 * 
	 * @param moduleUrl
	 *            各个模块的url链接部分
	 * @return 完整的url链接
	 */
	public static String getJavaScriptUrl(StringBuffer moduleUrl) {

		SpacesModel spacesModel = CustomerApplication.getCurrentSpace();
		// The buffer is changed in place, so passing the same buffer twice appends the parameters
		// twice.
		moduleUrl.append("source=app");
		if (spacesModel != null) {
			moduleUrl.append("&space_id=");
			moduleUrl.append(spacesModel.id);
		}
		// The token is added whether or not a space is set. SessionStore.getUserModel() and its
		// user must be non-null here.
		moduleUrl.append("&talvilia_app_token=").append(SessionStore.getUserModel().user.jwt_token);
		return moduleUrl.toString();
	}

	/**
	 * 扫描获取带当前空间的链接
	 *
	 * @param url
	 *            各个模块的url链接部分
	 * @return 完整的url链接
	 */
	public static String getScanRequestCode(String url){
		SpacesModel spacesModel = CustomerApplication.getCurrentSpace();
		StringBuffer javaScriptUrl=new StringBuffer();
		// For example, "/page" becomes "/page?source=app&space_id=7", and "/page?a=1" becomes
		// "/page?a=1&source=app&space_id=7". getJavaScriptUrl(String) builds the identical result.
		if (url.contains("?")){
			javaScriptUrl.append(url).append("&");
		}else {
			javaScriptUrl.append(url).append("?");
		}
		javaScriptUrl.append("source=app");
		if (spacesModel != null) {
			javaScriptUrl.append("&space_id=");
			javaScriptUrl.append(spacesModel.id);
		}
		return javaScriptUrl.toString();
	}

	

	/**
	 * 获取跳转到Java script的链接(含有当前空间)
	 *
	 * @param url
	 *            各个模块的url链接部分
	 * @return 完整的url链接
	 */
	public static String getJavaScriptUrl(String url) {
		SpacesModel spacesModel = CustomerApplication.getCurrentSpace();
		StringBuffer javaScriptUrl=new StringBuffer();
		if (url.contains("?")){
			javaScriptUrl.append(url).append("&");
		}else {
            javaScriptUrl.append(url).append("?");
		}
		javaScriptUrl.append("source=app");
		if (spacesModel != null) {
			javaScriptUrl.append("&space_id=");
			javaScriptUrl.append(spacesModel.id);
		}
		return javaScriptUrl.toString();
	}

	/**
	 * 获取跳转到Java script的链接(不含当前用户和当前空间)
	 *
	 * @param moduleUrl
	 *            各个模块的url链接部分
	 * @return 完整的url链接
	 */
	public static String getJavaScriptUrlNoSpaceId(StringBuffer moduleUrl) {

		SessionStore.getUserModel();
		CustomerApplication.getCurrentSpace();
		// Only source=app is appended, with no space id and no token.
		moduleUrl.append("source=app");
		return moduleUrl.toString();
	}

	public static String getJavaScriptUrlNoSpaceId2(StringBuffer moduleUrl) {

		// Adds the token without a space id, so the session user must be present.
		moduleUrl.append("source=app").append("&talvilia_app_token=").append(SessionStore.getUserModel().user.jwt_token);
		return moduleUrl.toString();
	}


	/**
	 * 获取跳转到web的链接(含有当前用户和当前空间)
	 * 
	 * @param moduleUrl
	 *            各个模块的url链接部分
	 * @return 完整的url链接
	 */
	public static String getWebUrl(StringBuffer moduleUrl, AppModulesModel moduleModel) {
		// A wifi_token module gets its token and app id from the module model plus the current
		// location id, which is empty when no location is set; source=app is not added. Every
		// other module gets source=app and, when a space is set, its id.
		if (moduleModel.app_name != null && moduleModel.app_name.equals("wifi_token")) {
			LocationModel locationModel = CustomerApplication.getCurrentLocation();

			String locationId = "";
			if (locationModel != null) {
				locationId = locationModel.id;
			}

			moduleUrl.append("talvilia_app_token=")
					.append(moduleModel.user_token)
					.append("&talvilia_app_id=")
					.append(moduleModel.app_id)
					.append("&location_id=")
					.append(locationId);
		} else {
			SpacesModel spacesModel = CustomerApplication.getCurrentSpace();
			moduleUrl.append("source=app");
			if (spacesModel != null) {
				moduleUrl.append("&space_id=").append(spacesModel.id);
			}
		}
		return moduleUrl.toString();
	}
}
