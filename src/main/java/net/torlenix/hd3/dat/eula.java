/*
 * Builds the end-user license agreement as one string of eight numbered clauses and writes it to a
 * text file, replacing any earlier copy. The clauses are appended in order, with a blank line
 * between each, using the platform's line separator. The shared flag vrs.OnAndroid picks the
 * target: the app's local storage on Android, or a fixed folder under external storage elsewhere.
 */
package net.torlenix.hd3.dat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import net.torlenix.hd3.vrs;

public class eula{

	public eula(){}

	/**
	 * Each call rebuilds the whole text and rewrites the file, so calling it more than once leaves
	 * the same contents.
	 */
	public static void WriteEula(){
		String lBreak = "";
		
		// System.lineSeparator only exists from Java 7 on; on an older runtime the call throws
		// NoSuchMethodError, which is caught so the same value can be read from the line.separator
		// property.
		try{
			lBreak = System.lineSeparator();
		}catch(java.lang.NoSuchMethodError e){
			lBreak = System.getProperty("line.separator");
		}



		// Every clause ends with two separators, which leaves one blank line between clauses.
		String eTxt = "End-user license agreement" + lBreak + lBreak;

		eTxt += 
		"1. We grant you one license to install and use this software on a single computer. You may create backups to the software but do not circulate/distribute them in public. If you do not " +
		"agree to the terms of this license, please uninstall and remove all copies of this software." +
		lBreak + lBreak;

		eTxt += 
		"2. The software is protected by the copyright laws of the U.S. and other countries, and we retain all intellectual property rights in the software. You may not separately publish, sell, " +
		"market, distribute, lend, lease, rent, or sublicense the software code including the license key. However, this license is not to be construed as prohibiting or limiting any fair use " + 
		"sanctioned by copyright law." + 
		lBreak + lBreak;
		
		eTxt += 
		"3. We warrant that the software will provide the features and functions generally described in the product specification on our website when you purchased it and in the product documentation." + lBreak + lBreak;  
		
		eTxt +=
		"4. We have taken reasonable steps to keep the software free of viruses, spyware, 'back door' entrances, or any other harmful code. We will not track or collect any information about you, " +
		"your data, or your use of the software. The software will not download or install patches, upgrades, or any third party software without getting your permission." + 
		lBreak + lBreak;

		eTxt +=
		"5. We do not warrant that the software or your ability to use it will be uninterrupted orwithout error. To the extent permitted by applicable law, we disclaim any implied warranty of merchantability " +
		"or fitness for a particular purpose." +
		lBreak + lBreak; 

		eTxt +=
		"6. To the fullest extent permitted by applicable law, we disclaim all liability for indirect or consequential damages that arise under this license agreement." + 
		lBreak + lBreak;

		eTxt +=
		"7. If any part of this agreement is found to be invalid or unenforceable, the remaining terms will stay in effect. This agreement does not prejudice the statutory rights of any party dealing " +
		"as a consumer." + lBreak + lBreak;
		
		// The last clause has no trailing separator, so the file does not end with a newline.
		eTxt +=
		"8. This agreement will apply from the date of the installation of the software."; 
		// In libGDX, local files sit in the app's private storage, while on desktop external paths
		// are resolved against the user's home directory.
		if(vrs.OnAndroid){
			FileHandle file = Gdx.files.local("data/EULA.txt");
			// Passing false for append truncates the file before writing.
			file.writeString(eTxt,false);
		}else{
			FileHandle file = Gdx.files.external("NULLLsaves/HD3/EULA.txt");
			file.writeString(eTxt,false);
		}
	}

}
