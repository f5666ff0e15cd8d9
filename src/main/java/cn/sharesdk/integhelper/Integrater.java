/*
 * Builds a ready-to-copy integration folder from the SDK bundle under a base directory. The
 * constructor reads the classpath resource "platforms" and keeps only the platforms whose jar is
 * present in Libs/MainLibs/libs. It stores them as two parallel arrays of jar prefixes and display
 * names, so an index in the caller's boolean selection array refers to both. onResult runs
 * prepare, copyLibs, copyRes, copyAssets and copySrc in that order. prepare sets the directory
 * fields the later steps write into, and copyLibs sets the flags that decide which entry activity
 * sources copySrc generates.
 */
package cn.sharesdk.integhelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class Integrater implements ResultHandler {
	private String baseDir;
	/**
	 * platJars[i] is the jar-name prefix and platNames[i] the display name of the same platform;
	 * one loop fills both, so their indexes stay aligned.
	 */
	private String[] platJars;
	private String[] platNames;
	private String projDir;
	private String libsDir;
	private String resDir;
	private String assetsDir;
	private String srcDir;
	/**
	 * Set by copyLibs when the matching core jar is copied, and read by copySrc.
	 */
	private boolean includeWecaht; // 是否包含微信包
	private boolean includeYixin; // 是否包含易信包
	
	public Integrater(String baseDir) {
		// A null base directory falls back to the working directory ".".
		if (baseDir == null) {
			baseDir = ".";
		}
		this.baseDir = baseDir;
		
		try {
			File file = null;
			String filePath = null;
			
			InputStream is = getClass().getResourceAsStream("platforms");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
			Map<String, String> plats = new HashMap<String, String>();
			String line;
			// Each line is split at colons into a key and a display name. A line without a colon,
			// including an empty line, throws, and the catch below rethrows it as
			// RuntimeException. A repeated key keeps the last name.
			for (line = reader.readLine(); line != null; line = reader.readLine()) {
				String[] words = line.split(":");
				plats.put(words[0], words[1]);
			}
			reader.close();
			
			filePath = (baseDir + File.separator + "Libs");
			filePath += File.separator + "MainLibs";
			filePath += File.separator + "libs";
			file = new File(filePath);
			File[] jars = file.listFiles();
			if (jars != null && jars.length > 0) {
				Map<String, String> platMap = new HashMap<String, String>();
				int counter = 0;
				// A platform is kept when some jar's name starts with "ShareSDK-" + key + "-". For
				// key "Foo", "ShareSDK-Foo-x.jar" matches but "ShareSDK-Foobar-x.jar" does not.
				for (Iterator<Entry<String, String>> iter = plats.entrySet().iterator(); iter.hasNext();) {
					Entry<String, String> entry = iter.next();
					String pkg = "ShareSDK-" + entry.getKey() + "-";
					for (File jar : jars) {
						String fileName = jar.getName();
						if (fileName.startsWith(pkg)) {
							platMap.put(entry.getKey(), entry.getValue());
							break;
						}
					}
				}

				// 输出
				platJars = new String[platMap.size()];
				platNames = new String[platMap.size()];
				// HashMap iteration order sets the checkbox order. It is arbitrary but the same
				// for both arrays, because one entry fills index counter of each.
				for (Iterator<Entry<String, String>> iter = platMap.entrySet().iterator(); iter.hasNext();) {
					Entry<String, String> entry = iter.next();
					platJars[counter] = "ShareSDK-" + entry.getKey() + "-";
					platNames[counter++] = entry.getValue();
				}
			} else {
				// When the jar directory is missing or empty, no platforms are offered.
				platJars = new String[] {};
				platNames = new String[] {};
			}
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}
	
	public String[] getPlatforms() {
		return platNames;
	}
	
	public void onResult(String projName, String pkgName, boolean integOks, boolean[] plats) {
		prepare(projName);
		copyLibs(integOks, plats);
		copyRes(integOks);
		copyAssets();
		copySrc(integOks, pkgName);
	}
	
	private void prepare(String projName) {
		// Earlier output under baseDir/projName is deleted, so each run starts from an empty tree.
		// The directory fields recorded here are what every later copy step writes into.
		File file = new File(baseDir, projName);
		if (file.exists()) {
			Utils.deletFile(file);
		}
		file.mkdirs();
		projDir = file.getAbsolutePath();

		file = new File(file, "libs");
		file.mkdirs();
		libsDir = file.getAbsolutePath();
		
		file = new File(projDir, "res");
		file.mkdirs();
		resDir = file.getAbsolutePath();
		
		file = new File(projDir, "assets");
		file.mkdirs();
		assetsDir = file.getAbsolutePath();
		
		file = new File(projDir, "src");
		file.mkdirs();
		srcDir = file.getAbsolutePath();
	}

	private void copyLibs(boolean oks, boolean[] plats) {
		String filePath = null;
		
		// 一键分享
		if (oks) {
			// The whole quick-share libs directory is merged into libsDir.
			filePath = (baseDir + File.separator + "Libs");
			filePath += File.separator + "OneKeyShare";
			filePath += File.separator + "libs";
			File srcFile = new File(filePath);
			filePath = libsDir;
			Utils.copyFile(srcFile, new File(filePath));
		}
		
		// 主SDK
		filePath = (baseDir + File.separator + "Libs");
		filePath += File.separator + "MainLibs";
		filePath += File.separator + "libs";
		File file = new File(filePath);
		File[] jars = file.listFiles();
		if (jars != null) {
			File wxcore = null;
			File yxcore = null;
			File core = null;
			// Core jars are taken out of the list and nulled, so the selection loop below never
			// matches them as a platform jar. They are copied only alongside a selected platform.
			for (int i = 0; i < jars.length; i++) {
				String fileName = jars[i].getName();
				if (fileName.startsWith("ShareSDK-Core-")) {
					core = jars[i];
					jars[i] = null;
				} else if (fileName.startsWith("ShareSDK-Wechat-Core-")) {
					wxcore = jars[i];
					jars[i] = null;
				} else if (fileName.startsWith("ShareSDK-Yixin-Core-")) {
					yxcore = jars[i];
					jars[i] = null;
				}
			}
			
			boolean coreAdded = false;
			boolean wxcoreAdded = false;
			boolean yxcoreAdded = false;
			// plats is indexed like platJars, so plats[i] selects prefix platJars[i]. For each
			// selected platform, the first matching jar in directory-listing order is copied. The
			// shared core jar is copied once for the whole run.
			for (int i = 0; i < plats.length; i++) {
				if (plats[i]) {
					String pkg = platJars[i];
					for (int j = 0; j < jars.length; j++) {
						if (jars[j] != null) {
							String fileName = jars[j].getName();
							if (fileName.startsWith(pkg)) {
								// 拷贝sharesdk核心包
								if (!coreAdded) {
									coreAdded = true;
									Utils.copyFile(core, new File(libsDir, core.getName()));
								}
								
								// 拷贝微信核心包和平台包
								if (fileName.startsWith("ShareSDK-Wechat") 
										&& !wxcoreAdded) {
									wxcoreAdded = true;
									includeWecaht = true;
									Utils.copyFile(wxcore, new File(libsDir, wxcore.getName()));
								} else if (fileName.startsWith("ShareSDK-Yixin") 
									&& !yxcoreAdded) {
									yxcoreAdded = true;
									includeYixin = true;
									Utils.copyFile(yxcore, new File(libsDir, yxcore.getName()));
								}
								
								// 检测是否需要拷贝微信或易信的平台包
								if (fileName.startsWith("ShareSDK-Wechat-")) {
									// With pkg "ShareSDK-Wechat-", the file
									// "ShareSDK-Wechat-Moments-x.jar" gives tmp and tmpFirstName
									// both "Moments-x.jar", so it is skipped. With pkg
									// "ShareSDK-Wechat-Moments-", tmpFirstName is "x.jar", so the
									// same file is copied.
									String tmp = fileName.substring("ShareSDK-Wechat-".length());
									String tmpFirstName = fileName.substring(pkg.length());
									// A dash after the selected prefix marks a sub-platform jar,
									// which is skipped so the platform's own jar is found.
									if (tmp.contains("-") && tmpFirstName.contains("-")) {
										continue; // 这个平台包不需要
									}
								} else if (fileName.startsWith("ShareSDK-Yixin-")) {
									String tmp = fileName.substring("ShareSDK-Yixin-".length());
									String tmpFirstName = fileName.substring(pkg.length());
									if (tmp.contains("-") && tmpFirstName.contains("-")) {
										continue; // 这个平台包不需要
									}
								}
								
								// 拷贝jar
								Utils.copyFile(jars[j], new File(libsDir, fileName));
								break;
							}
						}
					}
				}
			}
		}
	}
	
	private void copyRes(boolean oks) {
		String filePath;
		File srcFile; // 源文件
		
		// 一键分享
		if (oks) {
			filePath = (baseDir + File.separator + "Libs");
			filePath += File.separator + "OneKeyShare";
			filePath += File.separator + "res";
			srcFile = new File(filePath);
			// This is the same folder as resDir.
			filePath = projDir + File.separator + "res";
			File destFile = new File(filePath);
			Utils.copyFile(srcFile, destFile);
			
			// 重命名字符串文件
			filePath = resDir + File.separator + "values";
			File file = new File(filePath, "strings.xml");
			file.renameTo(new File(file.getParentFile(), "oks_strings.xml"));
			filePath = resDir + File.separator + "values-en";
			file = new File(filePath, "strings.xml");
			file.renameTo(new File(file.getParentFile(), "oks_strings.xml"));
		}
		
		// 主SDK
		filePath = (baseDir + File.separator + "Libs");
		filePath += File.separator + "MainLibs";
		filePath += File.separator + "res";
		srcFile = new File(filePath);
		filePath = projDir + File.separator + "res";
		File destFile = new File(filePath);
		Utils.copyFile(srcFile, destFile);
		
		// 重命名字符串文件
		filePath = resDir + File.separator + "values";
		File file = new File(filePath, "strings.xml");
		file.renameTo(new File(file.getParentFile(), "ssdk_strings.xml"));
		filePath = resDir + File.separator + "values-en";
		file = new File(filePath, "strings.xml");
		file.renameTo(new File(file.getParentFile(), "ssdk_strings.xml"));
	}
	
	private void copyAssets() {
		// Everything under baseDir/Res is merged into the project's assets folder.
		String filePath = (baseDir + File.separator + "Res");
		File srcFile = new File(filePath);
		File destFile = new File(assetsDir);
		Utils.copyFile(srcFile, destFile);
	}
	
	private void copySrc(boolean oks, String pkgName) {
		String filePath;
		File srcFile; // 源文件
		
		if (oks) {
			filePath = (baseDir + File.separator + "Libs");
			filePath += File.separator + "OneKeyShare";
			filePath += File.separator + "src";
			srcFile = new File(filePath);
			File destFile = new File(srcDir);
			Utils.copyFile(srcFile, destFile);
		}
		
		// The flags come from copyLibs, so this must run after it. For pkgName "com.example.app",
		// the file lands at src/com/example/app/wxapi/WXEntryActivity.java.
		if (includeWecaht) {
			filePath = (baseDir + File.separator + "Src");
			filePath += File.separator + "wxapi";
			srcFile = new File(filePath, "WXEntryActivity.java");
			filePath = srcDir + File.separator + pkgName.replace(".", File.separator);
			File destFile = new File(filePath, "wxapi");
			if (!destFile.exists()) {
				destFile.mkdirs();
			}
			
			destFile = new File(destFile, srcFile.getName());
			copyAndModify(srcFile, destFile, pkgName);
		}
		
		if (includeYixin) {
			filePath = (baseDir + File.separator + "Src");
			filePath += File.separator + "yxapi";
			srcFile = new File(filePath, "YXEntryActivity.java");
			filePath = srcDir + File.separator + pkgName.replace(".", File.separator);
			File destFile = new File(filePath, "yxapi");
			if (!destFile.exists()) {
				destFile.mkdirs();
			}
			
			destFile = new File(destFile, srcFile.getName());
			copyAndModify(srcFile, destFile, pkgName);
		}
	}
	
	/**
	 * Any line containing the demo package declaration is replaced as a whole, for example with
	 * "package com.example.app.wxapi;". Every other line is copied unchanged in UTF-8 and ends
	 * with "\n".
	 */
	private void copyAndModify(File srcFile, File destFile, String pkgName) {
		try {
			FileInputStream fis = new FileInputStream(srcFile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "utf-8"));
			FileOutputStream fos = new FileOutputStream(destFile);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"));
			String line = reader.readLine();
			while (line != null) {
				if (line.contains("package cn.sharesdk.demo.wxapi;")) {
					line = "package " + pkgName + ".wxapi;";
				} else if (line.contains("package cn.sharesdk.demo.yxapi;")) {
					line = "package " + pkgName + ".yxapi;";
				}
				writer.write(line + "\n");
				line = reader.readLine();
			}
			writer.flush();
			reader.close();
			writer.close();
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}

}
