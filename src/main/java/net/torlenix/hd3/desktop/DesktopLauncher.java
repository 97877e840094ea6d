/*
 * Starts the desktop build by setting up a fixed 800×500 window that cannot be resized, choosing
 * an icon for the operating system and launching Main with DeskClip as its clipboard.
 */
package net.torlenix.hd3.desktop;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import net.torlenix.hd3.Main;

public class DesktopLauncher {
	public static void main (String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		
		cfg.title = "HD3";

		cfg.width = 800;
		cfg.height = 500;
		cfg.fullscreen = false;
		cfg.resizable = false;
	
		// On macOS the larger 128-pixel icon is used, and elsewhere the 32-pixel one; both are
		// loaded from the classpath.
		String OS = (System.getProperty("os.name")).toLowerCase();

		if(OS.indexOf("mac") >= 0){
			cfg.addIcon("HD3ico128.png", Files.FileType.Classpath);
		}else{
			cfg.addIcon("HD3ico32.png", Files.FileType.Classpath);
		}
		
		new LwjglApplication(new Main(new DeskClip()), cfg);
	}
}
