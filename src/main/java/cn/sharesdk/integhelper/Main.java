/*
 * Starts the tool: uses the classpath root as base directory, lists its available platforms, and
 * shows the selection window wired to an Integrater.
 */
package cn.sharesdk.integhelper;

import java.io.File;
import java.net.URLDecoder;

public class Main {
	private static String getBaseDir() {
		// 先取出classes文件的绝对路径
		String path = Main.class.getClassLoader().getResource("").getFile();
		path = new File(path).getAbsolutePath();
		try {
			// 解码成为中文路径
			path = URLDecoder.decode(path, "utf-8");
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return path;
	}
	
	public static void main(String[] args) {
		String baseDir = getBaseDir();
		Integrater integrater = new Integrater(baseDir);
		String[] plats = integrater.getPlatforms();
		MainFrame frame = new MainFrame();
		frame.setPlatforms(plats);
		frame.setResultHandler(integrater);
		frame.show();
	}

}
