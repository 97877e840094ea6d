/*
 * Keeps the game's numbered settings in parallel static arrays indexed by the constants below. It
 * loads them from a key=value text file, saves them back to it, and pushes them into the runtime
 * fields of vrs, UI and Flg. init must run first to fill names, ranges and defaults. ReadSettings
 * then overlays values from the file, rewrites the file whenever it is absent or anything fails
 * validation, and finally checks the username. ProcSettings turns the raw integers into volumes,
 * flags and opacities and, off Android, applies the display mode through ScreenCheck.
 */
package net.torlenix.hd3.dat;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import net.torlenix.hd3.rdr.Flg;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

	public class Setts
	{
		/**
		 * Length of every parallel array below; each index constant from 0 to 27 must stay below
		 * it, and a new setting needs this raised and its slot filled in init.
		 */
		public static final int Settctr = 28;			//settingscounter
		public static final int resolution = 0;
		public static final int sound = 1;
		public static final int music = 2;
		public static final int effectslevel = 3;  
		public static final int UIcolor = 4;
		public static final int browserScrollspeed = 5;
		public static final int editorDragmode = 6;
		public static final int popupDarkOpacity = 7;
		public static final int abilityEnergyIcons = 8;
		public static final int abilityRaceIcons = 9;
		public static final int infoPopupDuration = 10;
		public static final int phaseDelayDuration = 11;
		public static final int playCardNames = 12;
		public static final int handNameTextSmall = 13;
		public static final int combatActiIcons = 14;
		public static final int flagEditUpdateDelay = 15;
		public static final int logTraces = 16;
		public static final int quickmodeButton = 17;
		public static final int combatAnimTime = 18;
		public static final int uiBkgOpac = 19;
		public static final int uiDrkOpac = 20;
		public static final int uiBtnOpac = 21;
		public static final int uiGlwOpac = 22;
		public static final int battleSetupSimple = 23;
		public static final int fxStillOpac = 24;
		public static final int fxXplodeOpac = 25;
		public static final int showFPS = 26;
		public static final int logErrors = 27;
		
		
		/**
		 * ActiveSetts decides which settings WriteSettings emits, and init sets all of them to
		 * true. SettNames holds the exact key text matched against the file, so renaming a key
		 * means older files' lines for that setting are no longer read.
		 */
		public static boolean[] ActiveSetts = new boolean[Settctr];
		public static String[] SettNames = new String[Settctr];
		public static int[] SettVals = new int[Settctr];	//current loaded value
		/**
		 * SettMin and SettMax are inclusive bounds on the file values ReadSettings accepts;
		 * SettDefaults seed SettVals in init.
		 */
		public static int[] SettMin = new int[Settctr];
		public static int[] SettMax = new int[Settctr];
		public static int[] SettDefaults = new int[Settctr];
		
		public static void ProcSettings()	//process settings into relevant setting values
		{
			// Sound and music are stored as 0-100 and become 0.0-1.0 volumes; e.g. 70 gives 0.7,
			// and a value of 0 also switches that channel off.
			vrs.SndVol = SettVals[sound] * 0.01;
			if (vrs.SndVol > 0) {vrs.SndOn = true;}
				else {vrs.SndOn = false;}
			vrs.MusVol = SettVals[music] * 0.01;
			if (vrs.MusVol > 0) {vrs.MusOn = true;}
				else {vrs.MusOn = false;}
			
			vrs.VisFX = SettVals[effectslevel];
			vrs.UIcol = SettVals[UIcolor];
			vrs.EditDragMode = SettVals[editorDragmode];
			
			// Toggle settings treat 0 as off and any other value as on.
			if (SettVals[abilityEnergyIcons] == 0) {vrs.AbilEngIcons = false;} else
				{vrs.AbilEngIcons = true;}
			if (SettVals[abilityRaceIcons] == 0) {vrs.AbilRaceIcons = false;} else
				{vrs.AbilRaceIcons = true;}
			if (SettVals[showFPS] == 0) {vrs.ShowFPS = false;} else
				{vrs.ShowFPS = true;}
			
			vrs.InfoPopupDuration = SettVals[infoPopupDuration];
			vrs.PhaseDelayDuration = SettVals[phaseDelayDuration];
			
			if (SettVals[playCardNames] == 0) {vrs.PlayCardNames = false;} else
				{vrs.PlayCardNames = true;}
			
			if (SettVals[handNameTextSmall] == 0) {vrs.HandNameTextSmall = false;} else
				{vrs.HandNameTextSmall = true;}	
			
			vrs.CombatActiIcons = SettVals[combatActiIcons];
			
			// Stored in steps of 100, so the default 4 gives 400 and the Android default 8 gives
			// 800.
			Flg.FlagEditDelay = SettVals[flagEditUpdateDelay] * 100;
			
			if (SettVals[logTraces] == 0) {vrs.LogTraces = false;} else
			{vrs.LogTraces = true;}
			
			if (SettVals[logErrors] == 0) {vrs.LogErrors = false;} else
			{vrs.LogErrors = true;}
			
			if (SettVals[quickmodeButton] == 0) {vrs.ShowQuickBtn = false;} else
			{vrs.ShowQuickBtn = true;}
			
			vrs.CombatAnimSpeed = SettVals[combatAnimTime];
			
			// Opacity settings are tenths: 7 becomes 0.7f and 10 becomes 1.0f, so the 5-10 and
			// 3-10 ranges keep them between 0.3 and 1.0.
			UI.Sett_BkgOpac = SettVals[uiBkgOpac] * 0.1f;
			UI.Sett_DrkOpac = SettVals[uiDrkOpac] * 0.1f;
			UI.Sett_BtnOpac = SettVals[uiBtnOpac] * 0.1f;
			UI.Sett_GlwOpac = SettVals[uiGlwOpac] * 0.1f;
			
			UI.Sett_FxstillOpac = SettVals[fxStillOpac] * 0.1f;
			UI.Sett_FxexplOpac = SettVals[fxXplodeOpac] * 0.1f;
			
			if (SettVals[battleSetupSimple] == 0) {vrs.BattleSetupSimple = false;} else
			{vrs.BattleSetupSimple = true;}
			
			// The display mode is only checked and applied off Android, so each call here on
			// desktop may resize the window.
			if (!vrs.OnAndroid) {ScreenCheck();}
		}
		
		public static void ScreenCheck()	//check current resolution and available resolutions
		{
			int i = 0;
			vrs.DPmode = Gdx.graphics.getDesktopDisplayMode();
			
			vrs.AvailResolutions[0] = true;	//0 means fullscreen, always available
			for (i=1;i<6;i++) {vrs.AvailResolutions[i] = false;}
			
			// A size is offered only if the desktop is strictly larger than that window in both
			// dimensions, and the nesting offers a size only when every smaller one fits; e.g. a
			// 1280x800 desktop enables indices 1-3 but not 4, since 1280 is not greater than 1280.
			if (vrs.DPmode.width > 800 && vrs.DPmode.height > 500)
			{
				vrs.AvailResolutions[1] = true;
				if (vrs.DPmode.width > 1024 && vrs.DPmode.height > 640)
				{
					vrs.AvailResolutions[2] = true;
					if (vrs.DPmode.width > 1200 && vrs.DPmode.height > 750)
					{
						vrs.AvailResolutions[3] = true;
						if (vrs.DPmode.width > 1280 && vrs.DPmode.height > 800)
						{
							vrs.AvailResolutions[4] = true;
							if (vrs.DPmode.width > 1600 && vrs.DPmode.height > 1000)
							{
								vrs.AvailResolutions[5] = true;
							}
						}
					}
				}
			}
			
			// A saved windowed size the current desktop cannot fit falls back to 800x500, or to
			// fullscreen if even that does not fit; the corrected value stays in SettVals and goes
			// into the file on the next write.
			if (SettVals[resolution] != 0 && vrs.AvailResolutions[SettVals[resolution]] == false)
			{
				if (vrs.AvailResolutions[1] == true) {SettVals[resolution] = 1;}
					else {SettVals[resolution] = 0;}
			}
			
			vrs.ActResolution = SettVals[resolution];
			// Index 0 uses the desktop's own size in fullscreen; 1-5 are the windowed sizes listed
			// in the header that WriteSettings writes.
			if (vrs.ActResolution == 0) {Gdx.graphics.setDisplayMode(vrs.DPmode.width,vrs.DPmode.height,true);}
			if (vrs.ActResolution == 1) {Gdx.graphics.setDisplayMode(800,500,false);}
			if (vrs.ActResolution == 2) {Gdx.graphics.setDisplayMode(1024,640,false);}
			if (vrs.ActResolution == 3) {Gdx.graphics.setDisplayMode(1200,750,false);}
			if (vrs.ActResolution == 4) {Gdx.graphics.setDisplayMode(1280,800,false);}
			if (vrs.ActResolution == 5) {Gdx.graphics.setDisplayMode(1600,1000,false);}
		}
		
		public static void WriteSettings()	//writing the settings file
		{
			String dat = "";
			String lBreak = "";
			
				// System.lineSeparator is tried first; where that method does not exist, the
				// line.separator property gives the same value.
				try	{lBreak = System.lineSeparator();} catch (NoSuchMethodError e) 
					{lBreak = System.getProperty("line.separator");}
		
			dat = "Supported resolutions (0-5) : fullscreen, 800x500, 1024x640, 1200x750, 1280x800, 1600x1000" + lBreak +
					"------------------------------------------------------------------------------------------" +lBreak;
			// ReadSettings compares the version written here against 300000, and it reads the
			// username line back separately from the numbered settings.
			dat = dat + "(do not modify settings below)" + lBreak +	"settingsversion=" + 313010 + lBreak +
				"username=" + Plr.Username + lBreak + "------------------------------------------------------------------------------------------" +lBreak;
			dat = dat + "(Settings below may be edited manually - please observe range of accepted values)" + lBreak;
			
				for (int i=0;i<Settctr;i++)
				{
					// Each line is written as key=value using SettNames, the same form that
					// ReadSettings splits on '='.
					if (ActiveSetts[i]) {dat = dat + SettNames[i] + "=" + SettVals[i] + lBreak;}
				}
			
			dat = dat + "------------------------------------------------------------------------------------------";	
			
			BufferedWriter Bwriter = null;
			
			try
				{
						// Android writes to local app storage and other platforms to external
						// storage, the same two paths ReadSettings checks; write(false) replaces
						// any earlier file.
						if (vrs.OnAndroid)
						{
							Bwriter = new BufferedWriter (
							new OutputStreamWriter(Gdx.files.local("data/HD3settings.ini").write(false)));
						} else
						{
							Bwriter = new BufferedWriter (
							new OutputStreamWriter(Gdx.files.external("NULLLsaves/HD3/HD3settings.ini").write(false)));
						}
					
						Bwriter.write(dat);
						Bwriter.close();
				} catch(Exception e)
				{
					// A write failure is only recorded and traced; the in-memory settings are left
					// as they are.
					vrs.FileSettingsError = true;
					Util.Trace("ERROR while writting settings file ",e.toString());
				}
		}
		
		public static void ReadSettings()
		{
			// Cleared at the start so that an error left from an earlier call does not force a
			// rewrite.
			vrs.FileSettingsError = false;
			boolean FilePresent = false;
			
			if (vrs.OnAndroid)
				{
					FilePresent = Gdx.files.local("data/HD3settings.ini").exists();
				} else
				{
					FilePresent = Gdx.files.external("NULLLsaves/HD3/HD3settings.ini").exists();
				}
			
			Util.Trace("Settings present ",FilePresent + "");
			
			if (!FilePresent)
				{
					// A missing file is created from the current SettVals, which hold the defaults
					// once init has run.
					WriteSettings();
				} else
				{
					BufferedReader Breader = null;
					// Only the first 100 lines are kept, because the loop stops once 100 have been
					// stored.
					String[] rLines = new String[100];
					int maxLines = 0;
					
					try
						{
							String lastlineString = "";
							
								if (vrs.OnAndroid)
								{
									Breader = new BufferedReader (
									new InputStreamReader(Gdx.files.local("data/HD3settings.ini").read()));
								} else
								{
									Breader = new BufferedReader (
									new InputStreamReader(Gdx.files.external("NULLLsaves/HD3/HD3settings.ini").read()));
								}
								
								while ((lastlineString = Breader.readLine()) != null && maxLines < 100)
								{
									rLines[maxLines] = lastlineString;
									maxLines++;
								}
							
							Breader.close();
							
							if (maxLines > 0)
							{
								String[] substrings;
								int i=0;
								int val = 0;
								int stt = 0;
								int currSetVersion = 0;
								
								i=0;
								// Looks for the settingsversion line; setting i past maxLines ends
								// the loop at the first match, and if there is no such line
								// currSetVersion stays 0.
								while (i < maxLines) //read settings version, too old -> regenerate settings file
								{
									substrings = rLines[i].split("=");
									if (substrings[0].equals("settingsversion"))
									{
										if (substrings.length > 1)
										{
											try {currSetVersion = Integer.parseInt(substrings[1]);}
												catch (NumberFormatException e) {vrs.FileSettingsError = true;}
										} else 
										{
											vrs.FileSettingsError = true;
										}
										i = maxLines+2; //break
									} else {i++;}
								}
								
								// A version below 300000, including a missing version line, marks
								// the file as too old, so none of its settings are read and it is
								// rewritten from the current values.
								if (currSetVersion < 300000) {vrs.FileSettingsError = true;}
								
								if (!vrs.FileSettingsError)	//version ok
								{
									// A random guest name, Guest_ followed by a number from 10000
									// to 99999, is kept unless a username line supplies another.
									Plr.Username = "Guest_" + (int)((Math.floor(Math.random()*90000))+10000);
									
									i=0;
									while (i < maxLines) //read username
									{
										substrings = rLines[i].split("=");
										if (substrings[0].equals("username"))
										{
											if (substrings.length > 1)
											{
												Plr.Username = substrings[1];
											} 
											i = maxLines+2; //break
										} else {i++;}
									}
									
									// A file with 99 or more lines is flagged, so it is rewritten
									// after its values are still read.
									if (maxLines >= 99) {vrs.FileSettingsError = true;} 
									
									for (i=0;i<maxLines;i++)
									{
										substrings = rLines[i].split("=");
										stt = 0;	//settings counter
										
										// Each line's key is compared with every setting name. A
										// matching key whose value is missing, not a number or out
										// of range (e.g. sound(0-100)=150) keeps the current value
										// and flags a rewrite. Unknown keys, header lines and
										// divider lines match no name and are ignored.
										while (stt < Settctr)
										{
											if (substrings[0].equals(SettNames[stt]))
											{
												if (substrings.length > 1)
												{
													try
													{
														val = Integer.parseInt(substrings[1]);
														if (val >= SettMin[stt] && val <= SettMax[stt]) 
															{SettVals[stt] = val;} else {vrs.FileSettingsError = true;}
													} catch (NumberFormatException e) {vrs.FileSettingsError = true;}
												} else {vrs.FileSettingsError = true;}
												stt = Settctr + 1;	//break
											} else {stt++;}
										}
									}
								}
							} else {vrs.FileSettingsError = true;}
						} catch (IOException e) {vrs.FileSettingsError = true;}
					
					// Any error rewrites the file from SettVals, which by now hold the file's
					// valid values on top of the defaults.
					if (vrs.FileSettingsError) {WriteSettings();}
					
					Util.Trace("Settings read attempt ","completed, errors : " + vrs.FileSettingsError);
				}
						
				// Runs whether or not the file existed, so an invalid username read from the file
				// is replaced here.
				ValidateUserName();
		}
		
		public static void ValidateUserName()	//check the username from settings, changing to guest if not valid
		{
			boolean valid = true;
			int len = Plr.Username.length();
			
				// A name passes only if it is 4 to 16 characters long and made of ASCII letters,
				// digits and underscore; e.g. ab_c passes, while a name with a space or hyphen
				// fails.
				if (len < 4 || len > 16) {valid = false;}
			
				if (valid)
				{
					int asc = 0;
				
					for (int i=0;i<len;i++)
					{
						asc = Plr.Username.charAt(i);
						if ((asc < 97 || asc > 122) && (asc < 65 || asc > 90) &&
							(asc < 48 || asc > 57) && (asc != 95)) //95 is underscore, good to be included
								{valid = false; i = len+1;}
					}
				}
			
				if (!valid) {Util.Trace("invalid username ",Plr.Username + " -> changing to guest"); Plr.Username = "Guest_" + (int)((Math.floor(Math.random()*90000))+10000);}
		}
		
		/**
		 * Must run before ReadSettings: it sets every name and range and copies the defaults into
		 * SettVals, so settings missing from the file keep their defaults.
		 */
		public static void init()
		{
			int i=0;
			for (i=0;i<Settctr;i++)
			{
				ActiveSetts[i] = true;
				SettNames[i] = "";
				SettVals[i] = 0;
				SettDefaults[i] = 0;
			}
			
				// Each block fills one index with its file key, default and inclusive range; the
				// range shown in each key matches its SettMin and SettMax.
				SettNames[0] = "resolution(0-5)"; 
				SettDefaults[0] = 1;
				SettMin[0] = 0;
				SettMax[0] = 5;

				SettNames[1] = "sound(0-100)";
				SettDefaults[1] = 70;
				SettMin[1] = 0; 
				SettMax[1] = 100;

				SettNames[2] = "music(0-100)";
				SettDefaults[2] = 35;
				SettMin[2] = 0;
				SettMax[2] = 100;
				
				SettNames[3] = "effectslevel(0-2)";
				SettDefaults[3] = 2;
				SettMin[3] = 0; 
				SettMax[3] = 2;
				
				SettNames[4] = "UI_color(0-8)";
				SettDefaults[4] = 6;
				SettMin[4] = 0; 
				SettMax[4] = 8;
				
				SettNames[5] = "browserScrollspeed(1-3)";
				SettDefaults[5] = 2;
				SettMin[5] = 1; 
				SettMax[5] = 3;
				
				SettNames[6] = "editorDragmode(1-3)";
				SettDefaults[6] = 1;
				SettMin[6] = 1; 
				SettMax[6] = 3;
				
				SettNames[7] = "popupDarkOpacity(3-9)";
				SettDefaults[7] = 6;
				SettMin[7] = 3; 
				SettMax[7] = 9;
				
				SettNames[8] = "abilityEnergyIcons(0-1)";
				SettDefaults[8] = 1;
				SettMin[8] = 0; 
				SettMax[8] = 1;
					
				SettNames[9] = "abilityRaceIcons(0-1)";
				SettDefaults[9] = 1;
				SettMin[9] = 0; 
				SettMax[9] = 1;
				
				SettNames[10] = "infoPopupDuration(10-50)";
				SettDefaults[10] = 25;
				SettMin[10] = 10; 
				SettMax[10] = 50;
				
				SettNames[11] = "phaseDelayDuration(10-50)";
				SettDefaults[11] = 25;
				SettMin[11] = 10; 
				SettMax[11] = 50;
				
				SettNames[12] = "playCardNames(0-1)";
				SettDefaults[12] = 1;
				SettMin[12] = 0; 
				SettMax[12] = 1;
				
				SettNames[13] = "handNameTextSmall(0-1)";
				SettDefaults[13] = 1;
				SettMin[13] = 0; 
				SettMax[13] = 1;
				
				SettNames[14] = "combatActiIcons(0-3)";
				SettDefaults[14] = 0;
				SettMin[14] = 0;
				SettMax[14] = 3;
				
				SettNames[15] = "flagEditUpdateDelay(0-15)";
				SettDefaults[15] = 4;
				SettMin[15] = 0;
				SettMax[15] = 15;
				
				// Index 16 is written under the key logOutput, and ProcSettings applies it to
				// LogTraces.
				SettNames[16] = "logOutput(0-1)";
				SettDefaults[16] = 1;
				SettMin[16] = 0;
				SettMax[16] = 1;
				
				SettNames[27] = "logErrors(0-1)";
				SettDefaults[27] = 1;
				SettMin[27] = 0;
				SettMax[27] = 1;
				
				SettNames[17] = "quickmodeButton(0-1)";
				SettDefaults[17] = 1;
				SettMin[17] = 0;
				SettMax[17] = 1;
				
				SettNames[18] = "combatAnimTime(5-20)";
				SettDefaults[18] = 10;
				SettMin[18] = 5;
				SettMax[18] = 20;
				
				SettNames[19] = "uiBkgOpac(5-10)";
				SettDefaults[19] = 10;
				SettMin[19] = 5;
				SettMax[19] = 10;
				
				SettNames[20] = "uiDrkOpac(5-10)";
				SettDefaults[20] = 10;
				SettMin[20] = 5;
				SettMax[20] = 10;
				
				SettNames[21] = "uiBtnOpac(5-10)";
				SettDefaults[21] = 7;
				SettMin[21] = 5;
				SettMax[21] = 10;
				
				SettNames[22] = "uiGlwOpac(5-10)";
				SettDefaults[22] = 10;
				SettMin[22] = 5;
				SettMax[22] = 10;
				
				SettNames[23] = "battleSetupSimple(0-1)";
				SettDefaults[23] = 1;
				SettMin[23] = 0;
				SettMax[23] = 1;
				
				SettNames[24] = "fxStillOpac(3-10)";
				SettDefaults[24] = 5;
				SettMin[24] = 3;
				SettMax[24] = 10;
				
				SettNames[25] = "fxXplodeOpac(3-10)";
				SettDefaults[25] = 8;
				SettMin[25] = 3;
				SettMax[25] = 10;
				
				SettNames[26] = "showFPS(0-1)";
				SettDefaults[26] = 0;
				SettMin[26] = 0;
				SettMax[26] = 1;
			
			// Android gets a longer default flag edit delay, 8 instead of 4, which is set before
			// the defaults are copied into SettVals.
			if (vrs.OnAndroid)
			{
				SettDefaults[flagEditUpdateDelay] = 8;
			}
			
				for (i=0;i<Settctr;i++)
				{
					SettVals[i] = SettDefaults[i];
				}
			
				Plr.Username = "Guest_" + (int)((Math.floor(Math.random()*90000))+10000);	//guest user
		}		
	}
