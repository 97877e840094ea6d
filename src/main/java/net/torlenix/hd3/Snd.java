/*
 * Loads, plays and frees the game's sound effects and background music, which are held in vrs.
 * Each effect is addressed by one of the int constants, which also index vrs.Sounds, the per-sound
 * gain table and the repeat timers. SoundInit must run before PlaySnd or DisposeSounds, since both
 * use the loaded objects. PlaySnd holds back an effect until its timer passes the cutoff and
 * scales the global effect volume by that effect's gain. BkgMusToggle starts the looping music at
 * a low level, or stops it.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;

import net.torlenix.hd3.dat.Setts;

public class Snd {
	/**
	 * Indexes run 0 to 44 with no gaps, 45 in all. Adding a sound needs a new index, matching
	 * growth of the 45-slot arrays and loops below, and room for it in vrs.Sounds.
	 */
	public static final int blip=0, discard=1, drawcard=2, heal=3, launch_L_catm=4, launch_L_ccmt=5, launch_L_hurv=6, launch_L_xyrd=7, launch_M_catm=8, launch_M_ccmt=9, launch_M_hurv=10,
			launch_M_xyrd=11, launch_S_catm=12, launch_S_ccmt=13, launch_S_hurv=14, launch_S_xyrd=15, losehp=16, res=17, resdrain=18, resgain=19, resist=20, shot_1_cacc=21,
			shot_1_hurv=22, shot_1_mtrd=23, shot_1_xytm=24, shot_2_cacc=25, shot_2_hurv=26, shot_2_mtrd=27, shot_2_xytm=28, shot_3_cacc=29, shot_3_hurv=30, shot_3_mtrd=31,
			shot_3_xytm=32, struct_1_ccrd=33, struct_1_huca=34, struct_1_tmrv=35, struct_1_xymt=36, struct_2_ccrd=37, struct_2_huca=38, struct_2_tmrv=39, struct_2_xymt=40,
			techbleep=41, weaken=42, xpl_ship=43, xpl_struct=44;
	/**
	 * Per-sound gain, multiplied into the global effect volume in PlaySnd.
	 */
	private static float[] SndVols = new float[45];
	/**
	 * Time since each sound last played, compared against TimeCutoff. Java starts every entry at
	 * 0, so a sound stays silent until its entry exceeds 100.
	 */
	public static double[] SndTimers = new double[45];
	public static final double TimeCutoff = 100.0;

	public static void SoundInit() {
		// Gains must be filled before any PlaySnd; otherwise every entry is the default 0 and each
		// effect plays at zero volume.
		for (int i=0; i<45; i++) SndVols[i]=1.0f;
		//Normalize the individual Sound volume levels
		SndVols[heal]=0.85f;
		SndVols[techbleep]=0.65f;
		// Assets are read as internal files under snd/. The music object is created here but only
		// starts in BkgMusToggle.
		vrs.BkgMusic = Gdx.audio.newMusic(Gdx.files.getFileHandle("snd/BkgMusic.mp3", Files.FileType.Internal));
		// Each slot is filled through its constant, so the file name must match the index it is
		// stored under, up to index 44.
		vrs.Sounds[blip] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/blip.wav", Files.FileType.Internal));
		vrs.Sounds[discard] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/discard.wav", Files.FileType.Internal));
		vrs.Sounds[drawcard] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/drawcard.wav", Files.FileType.Internal));
		vrs.Sounds[heal] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/heal.wav", Files.FileType.Internal));
		vrs.Sounds[launch_L_catm] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_L_catm.wav", Files.FileType.Internal));
		vrs.Sounds[launch_L_ccmt] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_L_ccmt.wav", Files.FileType.Internal));
		vrs.Sounds[launch_L_hurv] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_L_hurv.wav", Files.FileType.Internal));
		vrs.Sounds[launch_L_xyrd] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_L_xyrd.wav", Files.FileType.Internal));
		vrs.Sounds[launch_M_catm] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_M_catm.wav", Files.FileType.Internal));
		vrs.Sounds[launch_M_ccmt] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_M_ccmt.wav", Files.FileType.Internal));
		vrs.Sounds[launch_M_hurv] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_M_hurv.wav", Files.FileType.Internal));
		vrs.Sounds[launch_M_xyrd] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_M_xyrd.wav", Files.FileType.Internal));
		vrs.Sounds[launch_S_catm] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_S_catm.wav", Files.FileType.Internal));
		vrs.Sounds[launch_S_ccmt] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_S_ccmt.wav", Files.FileType.Internal));
		vrs.Sounds[launch_S_hurv] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_S_hurv.wav", Files.FileType.Internal));
		vrs.Sounds[launch_S_xyrd] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/launch_S_xyrd.wav", Files.FileType.Internal));
		vrs.Sounds[losehp] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/losehp.wav", Files.FileType.Internal));
		vrs.Sounds[res] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/res.wav", Files.FileType.Internal));
		vrs.Sounds[resdrain] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/resdrain.wav", Files.FileType.Internal));
		vrs.Sounds[resgain] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/resgain.wav", Files.FileType.Internal));
		vrs.Sounds[resist] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/resist.wav", Files.FileType.Internal));
		vrs.Sounds[shot_1_cacc] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_1_cacc.wav", Files.FileType.Internal));
		vrs.Sounds[shot_1_hurv] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_1_hurv.wav", Files.FileType.Internal));
		vrs.Sounds[shot_1_mtrd] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_1_mtrd.wav", Files.FileType.Internal));
		vrs.Sounds[shot_1_xytm] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_1_xytm.wav", Files.FileType.Internal));
		vrs.Sounds[shot_2_cacc] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_2_cacc.wav", Files.FileType.Internal));
		vrs.Sounds[shot_2_hurv] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_2_hurv.wav", Files.FileType.Internal));
		vrs.Sounds[shot_2_mtrd] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_2_mtrd.wav", Files.FileType.Internal));
		vrs.Sounds[shot_2_xytm] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_2_xytm.wav", Files.FileType.Internal));
		vrs.Sounds[shot_3_cacc] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_3_cacc.wav", Files.FileType.Internal));
		vrs.Sounds[shot_3_hurv] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_3_hurv.wav", Files.FileType.Internal));
		vrs.Sounds[shot_3_mtrd] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_3_mtrd.wav", Files.FileType.Internal));
		vrs.Sounds[shot_3_xytm] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/shot_3_xytm.wav", Files.FileType.Internal));
		vrs.Sounds[struct_1_ccrd] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/struct_1_ccrd.wav", Files.FileType.Internal));
		vrs.Sounds[struct_1_huca] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/struct_1_huca.wav", Files.FileType.Internal));
		vrs.Sounds[struct_1_tmrv] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/struct_1_tmrv.wav", Files.FileType.Internal));
		vrs.Sounds[struct_1_xymt] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/struct_1_xymt.wav", Files.FileType.Internal));
		vrs.Sounds[struct_2_ccrd] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/struct_2_ccrd.wav", Files.FileType.Internal));
		vrs.Sounds[struct_2_huca] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/struct_2_huca.wav", Files.FileType.Internal));
		vrs.Sounds[struct_2_tmrv] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/struct_2_tmrv.wav", Files.FileType.Internal));
		vrs.Sounds[struct_2_xymt] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/struct_2_xymt.wav", Files.FileType.Internal));
		vrs.Sounds[techbleep] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/techbleep.wav", Files.FileType.Internal));
		vrs.Sounds[weaken] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/weaken.wav", Files.FileType.Internal));
		vrs.Sounds[xpl_ship] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/xpl_ship.wav", Files.FileType.Internal));
		vrs.Sounds[xpl_struct] = Gdx.audio.newSound(Gdx.files.getFileHandle("snd/xpl_struct.wav", Files.FileType.Internal));
	}
	public static void DisposeSounds() {
		// Must run after SoundInit: an unloaded slot is null, and calling dispose on it throws a
		// NullPointerException.
		vrs.BkgMusic.dispose();
		for (int i=0; i<45; i++) vrs.Sounds[i].dispose();
	}
	public static void PlaySnd(int sndID) {
		// A sound is skipped while its timer is at or below TimeCutoff, which keeps one effect
		// from stacking when triggered again and again. An sndID outside 0 to 44 throws
		// ArrayIndexOutOfBoundsException here.
		if (SndTimers[sndID] > TimeCutoff) {
			// A zero volume switches SndOn off, and nothing in this method switches it back on.
			if (vrs.SndVol==0) vrs.SndOn=false;
			if (vrs.SndOn) {
				// Played loudness is SndVol times the sound's gain, for example 0.8 * 0.85 = 0.68
				// for heal. The timer resets only on an actual play, so while sound is off it
				// stays above the cutoff.
				vrs.Sounds[sndID].play(vrs.SndVol.floatValue()*SndVols[sndID]);
				SndTimers[sndID] = 0.0;
			}
		}
	}
	public static void BkgMusToggle()
	{
		// MusOn picks the direction: when false, the music starts; when true, it stops.
		if (vrs.MusOn==false)
		{
			// The player's setting, or the default when it is 0, is scaled by 0.01, so 70 becomes 0.7.
			vrs.MusVol=(Setts.SettVals[2]>0 ? Setts.SettVals[2] : Setts.SettDefaults[2])*0.01;
			vrs.ActVol=0.1; //starting volume, used for fades
			// The music starts at ActVol rather than MusVol; MusVol only stores the level taken
			// from the settings.
			vrs.BkgMusic.setVolume(vrs.ActVol.floatValue());
			vrs.BkgMusic.play();
			vrs.BkgMusic.setLooping(true);
			vrs.MusOn=true;
		}
		else
		{
			// Stopping zeroes both levels. The next toggle on recalculates MusVol from the
			// settings and restarts at 0.1.
			vrs.MusVol=0.0; vrs.ActVol=0.0; vrs.MusOn=false;
			vrs.BkgMusic.stop();
		}
	}
}
