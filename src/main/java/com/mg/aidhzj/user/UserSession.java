/*
 * Keeps one shared user profile in memory and persists it as a DES-encrypted JSON file whose name
 * is derived from the device id. Either getInstance overload builds the singleton on first use,
 * and its constructor loads the file from the app files directory. If that file is absent, the
 * constructor migrates an older file from the config directory. Callers change the public fields
 * and then call save to write every field back. logout, setUnicornId and setNetCoins call save
 * themselves. userId and sid are static, so they are shared by every instance and survive the
 * singleton being dropped.
 */
package com.mg.aidhzj.user;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.mg.aidhzj.BaseApplication;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.DESEncrypter;
import com.mg.aidhzj.utils.FileUtil;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.DigestUtil;
import com.mingyang.jni.curl.utils.CryptographicUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserSession {
	/**
	 * The same key bytes decrypt in both load paths and encrypt in save, so changing this value
	 * makes existing profile files unreadable.
	 */
	private static final String KEY = "CHANGEME";
	private static UserSession instance = null;
	private Context context;

	/**
	 * These are static, so loading, logout and isLoggedIn read and write them through any
	 * instance, including one that has been replaced.
	 */
	public static String userId = "";
	public static String sid = "";

	public String name = "";
	public int sex = 2;
	public String qq = "";
	public String telephone = "";
	public String weixin = "";
	public String email = "";
	public String photo = "";
	public int netCoins = 0;
	public String authType = "";
	public String authName = "";
	public String authPassword = "";
	public String authUnionid = "";
	public ArrayList<String> musicIds;
	public String province = "";
	public String deviceId = "";
	public String city = "";
	public String area = "";
	/**
	 * Starts as "0" for a new session, but logout sets it to "" rather than back to "0".
	 */
	public String serverUpdateIndex = "0";
	public boolean initialized = false;
	public boolean isFirstLogin = false;

	private String unicornId = "";

	/**
	 * The Context is used only when the singleton is first built. Later calls return the existing
	 * instance and ignore the argument.
	 */
	public static synchronized UserSession getInstance(Context context) {
		if (instance == null) {
			instance = new UserSession(context);
		}
		return instance;
	}

	private static String getConfigUserFilePath(){
		return CommonConfig.getConfPath() + getUserFileName();
	}
	private static String getFilesUserFilePath(){
		return BaseApplication.getInstance().getFilesDir().getAbsolutePath() + getUserFileName();
	}

	/**
	 * The same device gives the same name on every run. If no device id is available, every
	 * install shares the fixed name "default".
	 */
	public static String getUserFileName(){
		String deviceId = Utils.getDeviceId(BaseApplication.getInstance());
		if(StringUtil.isEmpty(deviceId)){
			return "default";
		}
		return DigestUtil.digest(deviceId + "userinfo");
	}
	/**
	 * Reads the whole file, decrypts it, parses the JSON and copies only the keys that are
	 * present. Absent keys keep their current values. Any exception is printed and swallowed, so
	 * fields assigned before the failure stay set.
	 */
	private void loadFromFile(File file) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			byte[] data = new byte[fis.available()];
			fis.read(data);
			// Decodes with the platform default charset, which matches str.getBytes() in save.
			String str = new String(DESEncrypter.desDecrypt(data, KEY.getBytes()));

			JSONObject json = JSON.parseObject(str);
			if(json.containsKey("name")) {
				name = json.getString("name");
			}
			if(json.containsKey("sex")){
				sex = json.getIntValue("sex");
			}
			if(json.containsKey("qq")){
				qq = json.getString("qq");
			}
			if(json.containsKey("telephone")){
				telephone = json.getString("telephone");
			}
			if(json.containsKey("weixin")){
				weixin = json.getString("weixin");
			}
			if(json.containsKey("email")){
				email = json.getString("email");
			}
			if(json.containsKey("photo")){
				photo = json.getString("photo");
			}
			if(json.containsKey("netCoins")){
				netCoins = json.getIntValue("netCoins");
			}
			if(json.containsKey("authType")){
				authType = json.getString("authType");
			}
			if(json.containsKey("authName")){
				authName = json.getString("authName");
			}
			if(json.containsKey("authPassword")){
				authPassword = json.getString("authPassword");
			}
			if(json.containsKey("province")){
				province = json.getString("province");
			}
			if(json.containsKey("city")){
				city = json.getString("city");
			}
			if(json.containsKey("area")){
				area = json.getString("area");
			}
			// The JSON key differs from the field name, and save writes the same key.
			if(json.containsKey("serverupdateindexinclient")){
				serverUpdateIndex = json.getString("serverupdateindexinclient");
			}
			if(json.containsKey("userid")){
				userId = json.getString("userid");
			}
			if(json.containsKey("unicornId")){
				unicornId = json.getString("unicornId");
			}
			if(json.containsKey("deviceId")){
				deviceId = json.getString("deviceId");
			}
			if(json.containsKey("sid")){
				sid = json.getString("sid");
			}
			if(json.containsKey("authUnionid")){
				authUnionid = json.getString("authUnionid");
			}
			// The list is stored as one pipe-joined string; setMusicIds splits it back into
			// entries.
			if(json.containsKey("musicids")){
				setMusicIds(json.getString("musicids"));
			}
			fis.close();

		} catch (Exception e) {
			if(fis != null){
				try {
					fis.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
		}
	}
	/**
	 * Parses the same keys as loadFromFile, but inline. The else branch handles the case where no
	 * file exists yet in the files directory.
	 */
	private UserSession(Context context) {
		musicIds = new ArrayList<>();
		this.context = context;
		File file = new File(getFilesUserFilePath());
		if(file.exists()){
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				byte[] data = new byte[fis.available()];
				fis.read(data);
				String str = new String(DESEncrypter.desDecrypt(data, KEY.getBytes()));

				JSONObject json = JSON.parseObject(str);
				if(json.containsKey("name")) {
					name = json.getString("name");
				}
				if(json.containsKey("sex")){
					sex = json.getIntValue("sex");
				}
				if(json.containsKey("qq")){
					qq = json.getString("qq");
				}
				if(json.containsKey("telephone")){
					telephone = json.getString("telephone");
				}
				if(json.containsKey("weixin")){
					weixin = json.getString("weixin");
				}
				if(json.containsKey("email")){
					email = json.getString("email");
				}
				if(json.containsKey("photo")){
					photo = json.getString("photo");
				}
				if(json.containsKey("netCoins")){
					netCoins = json.getIntValue("netCoins");
				}
				if(json.containsKey("authType")){
					authType = json.getString("authType");
				}
				if(json.containsKey("authName")){
					authName = json.getString("authName");
				}
				if(json.containsKey("authPassword")){
					authPassword = json.getString("authPassword");
				}
				if(json.containsKey("province")){
					province = json.getString("province");
				}
				if(json.containsKey("city")){
					city = json.getString("city");
				}
				if(json.containsKey("area")){
					area = json.getString("area");
				}
				if(json.containsKey("serverupdateindexinclient")){
					serverUpdateIndex = json.getString("serverupdateindexinclient");
				}
				if(json.containsKey("userid")){
					userId = json.getString("userid");
				}
				if(json.containsKey("unicornId")){
					unicornId = json.getString("unicornId");
				}
				if(json.containsKey("deviceId")){
					deviceId = json.getString("deviceId");
				}
				if(json.containsKey("sid")){
					sid = json.getString("sid");
				}
				if(json.containsKey("authUnionid")){
					authUnionid = json.getString("authUnionid");
				}
				if(json.containsKey("musicids")){
					setMusicIds(json.getString("musicids"));
				}
				fis.close();

			} catch (Exception e) {
				if(fis != null){
					try {
						fis.close();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		} else{
			try {
				List<File> fileList = FileUtil.listFiles(CommonConfig.getConfPath());
				File oldFile;
				for(int i = 0; i < fileList.size(); i++){
					// Backslashes are stripped from each listed path before the suffix check and
					// the size check.
					String filePath = fileList.get(i).getPath().replace("\\","");
					if(!filePath.endsWith("data") && FileUtil.getFileSize(this.context, filePath) > 120) {
						/**
						 * 遍历config目录，迁移第一个不以data结尾且大于120字节的文件
						 */
						oldFile = new File(filePath);
						// The file is copied and the source deleted before loading, so a later
						// start finds the new file and skips the scan. The break migrates at most
						// one file.
						FileUtil.copyFile(oldFile, file);
						oldFile.delete();
						loadFromFile(file);
						break;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Unlike the Context constructor, this one migrates only from the single config-directory path
	 * built from getUserFileName, not from a directory scan.
	 */
	private UserSession() {
		musicIds = new ArrayList<String>();
		File file = new File(getFilesUserFilePath());
		if(file.exists()){
			loadFromFile(file);
		} else{
			File oldFile = new File(getConfigUserFilePath());
			if(oldFile.exists()){
				try {
					FileUtil.copyFile(oldFile, file);
					oldFile.delete();
					loadFromFile(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Which constructor runs depends on which overload is called first after instance is null.
	 * isLoggedIn can null it again.
	 */
	public static synchronized UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}
	
	public int getNetCoins() {
		return netCoins;
	}

	/**
	 * Joins entries with "|", so ["a","b"] gives "a|b". The separator is added only once the
	 * result is non-empty, so ["","b"] gives "b".
	 */
	public String getMusicIdsString(){
		String musicIdsString = "";

        for (int i = 0; i < musicIds.size(); i++) {
			String item = musicIds.get(i);
			if(musicIdsString.length() != 0){
				musicIdsString += "|";
			}
			musicIdsString += item;
		}
		return musicIdsString;
	}

	/**
	 * Writes every field, whether or not it changed. The JSON keys match the ones the constructors
	 * read.
	 */
	public void save() {
		JSONObject json = new JSONObject();
		json.put("name", name);
		json.put("sex", sex);
		json.put("qq", qq);
		json.put("telephone", telephone);
		json.put("weixin", weixin);
		json.put("email", email);
		json.put("photo", photo);
		json.put("netCoins", netCoins);
		json.put("authType", authType);
		json.put("authName", authName);
		json.put("authPassword", authPassword);
		json.put("authUnionid", authUnionid);
		json.put("province", province);
		json.put("city", city);
		json.put("area", area);
		json.put("serverupdateindexinclient", serverUpdateIndex);
		json.put("userid", userId);
		json.put("unicornId", unicornId);
		json.put("sid", sid);
		json.put("musicids", getMusicIdsString());
		json.put("deviceId", deviceId);

		try {
			String str = json.toString();
			File file = new File(getFilesUserFilePath());
			if(file.exists()){
				// The old file is removed first, so a failed write leaves no profile file rather
				// than the previous one. IO errors are only printed.
				file.delete();
			}
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(DESEncrypter.desEncrypt(str.getBytes(), KEY.getBytes()));
			fos.close();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty string returns early and leaves the current list unchanged. Otherwise the list is
	 * replaced. The pipe is escaped because split takes a regex, and String.split drops trailing
	 * empty entries, so "a|b|" gives [a, b].
	 */
	public void setMusicIds(String musicIdsString){
		if(musicIdsString.length() == 0){
			return;
		}
		String[] array = musicIdsString.split("\\|");
		musicIds = new ArrayList<String>();
		for (int i = 0; i < array.length; i++) {
			musicIds.add(array[i]);
		}
	}

	/**
	 * Both values must be non-empty. When either is empty, the singleton reference is cleared, so
	 * the next getInstance builds a fresh session from the saved file.
	 */
	public boolean isLoggedIn() {
		if(StringUtil.isNotEmpty(sid) && StringUtil.isNotEmpty(userId)){
			return sid.length() > 0 && userId.length() > 0;
		}
		instance = null;
		return false;
	}
	/**
	 * The user id wins whenever it is non-empty. Otherwise this returns unicornId, which may
	 * itself be "".
	 */
	public String getUserIdOrUnicornId(){
		if(!StringUtil.isEmpty(userId)){
			return userId;
		}
		return unicornId;
	}

	/**
	 * Besides clearing profile fields, this resets the VIP settings, clears the user id held by
	 * CryptographicUtils and signs off the analytics profile. It then saves, so the file on disk
	 * also reflects the logged-out state.
	 */
	public void logout(Context context) {
		this.name = "";
		this.email = "";
		this.sex = 2;
		this.qq = "";
		this.telephone = "";
		this.weixin = "";
		this.photo = "";
		this.netCoins = 0;
		this.authName = "";
		this.authPassword = "";
		this.province = "";
		this.city = "";
		this.area = "";
		this.serverUpdateIndex = "";
		this.authPassword = "";
		// This writes the static field, which is shared by every instance.
		this.userId = "";
		this.sid = "";
		this.musicIds = new ArrayList<String>();
		this.serverUpdateIndex = "";
		CommonSetting.instance().setVipEndTime("");
		CommonSetting.instance().setVipStatus("-1");
		new CryptographicUtils().setUserId("",context);
		//友盟清除账号
		MobclickAgent.onProfileSignOff();
		save();
	}

	/**
	 * A linear search using equals. It stays correct on an empty list, where it returns false.
	 */
	public boolean hasMusicId(String musicId){
        for (int i = 0; i < musicIds.size(); i++) {
			if(musicIds.get(i).equals(musicId)){
				return true;
			}
		}
		return false;
	}

	/**
	 * The loop leaves i equal to size only when no match was found, so duplicates are never added.
	 * The change stays in memory until save is called.
	 */
	public void addMusicId(String musicId){
		int i = 0;
		for (i = 0; i < musicIds.size(); i++) {
			if(musicIds.get(i).equals(musicId)){
				break;
			}
		}
        if(i == musicIds.size()){
        	musicIds.add(musicId);
        }
	}

	/**
	 * Setting the value persists it immediately through save, which rewrites the whole file.
	 */
	public void setUnicornId(String unicornId) {
		this.unicornId = unicornId;
		save();
	}

	/**
	 * Also saves at once, so every coin update rewrites the whole encrypted file.
	 */
	public void setNetCoins(int coin) {
		netCoins = coin;
		save();
	}
}
