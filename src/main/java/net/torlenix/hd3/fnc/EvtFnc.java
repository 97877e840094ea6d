/*
 * Fetches timed event data from a server and stores it, one slot per event, in the parallel static
 * arrays below. A caller checks UpdateNeeded, calls PrepProcess once, then calls CommProcess every
 * frame; the first CommProcess sends the request, and a later one shows a dialog once the reply
 * has been handled or the timeout has run out. StartCommunication posts two random seeds, and the
 * reply is decrypted with those same seeds. ProcServerFeedback then checks the header, splits the
 * event blocks and hands each one to ProcEvents, which fills in the title, start, end and status.
 */
package net.torlenix.hd3.fnc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;

import java.security.SecureRandom;
import java.util.HashMap;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.io.Cry;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class EvtFnc {
	/**
	 * Number of events in the last parsed reply: -1 until a reply with event data arrives, and 0
	 * after one whose blocks were malformed.
	 */
	public static int EvCtr = -1;
	/**
	 * Time in ms of the last successful load; 0 means nothing has been loaded, which UpdateNeeded
	 * treats as due.
	 */
	public static long DataTime = 0;
	public static final int MaxEvCtr = 7;
	public static String[] EvTitles = new String[MaxEvCtr];
	public static String[] EvStart = new String[MaxEvCtr];
	public static String[] EvEnd = new String[MaxEvCtr];
	/**
	 * -1 marks a slot with no valid event; ProcEvents sets 0, 1 or 2.
	 */
	public static int[] EvStatus = new int[MaxEvCtr];
	public static String[] EvData = new String[MaxEvCtr];

	/**
	 * Both values are in milliseconds: 300000 between refreshes and 15000 to wait for a reply.
	 */
	public static final double UpdateTime = 5 * 60 * 1000;
	public static final double TimeOut = 15 * 1000;

	/**
	 * Codes set here: 0 pending, 101 timed out, 102 reply received but not accepted, 103 request
	 * failed or cancelled, 200 events loaded, 201 server reported no events, 202 event part
	 * malformed.
	 */
	public static int OperationFeedback = 0;
	private static double ActTimer = 0.0;
	/**
	 * Step of the exchange: 100 prepared, 101 request sent and awaiting reply, 102 reply handled,
	 * 103 dialog shown.
	 */
	private static int ActProgress = 0;
	/**
	 * The four-character seed code of the current request, kept so DecryptContent can decrypt the
	 * reply.
	 */
	private static String CryCode = "";

	public static boolean UpdateNeeded() {
		boolean StartUpdate = false;
		if (DataTime == 0) {
			StartUpdate = true;
		} else {
			long millis = System.currentTimeMillis(); 
			// For example, data loaded at time t is refreshed once the clock passes t + 300000.
			if ((millis - DataTime) > UpdateTime) { StartUpdate = true; }
		}
		return StartUpdate;
	}
	
	public static void PrepProcess() {
		// Must run before CommProcess; resetting the step to 100 is what makes the next
		// CommProcess send a request.
		ActTimer = TimeOut;
		ActProgress = 100;
		OperationFeedback = 0;
		vrs.GameStatus = 754;
	}
	
	public static void CommProcess() {
		ActTimer -= vrs.TimePassed;
		// The timeout check comes before the step checks, so once the timer is negative the
		// timeout result wins even if a reply has been handled.
		if (ActTimer < 0.0) {
			OperationFeedback = 101;
			vrs.GameStatus = 752;
    		Dia.PreRndDia(Dia.EventProcessFeedback);
			ActProgress = 103;
		} else {
			if (ActProgress == 100) {
				// Moving to step 101 before sending keeps later frames from sending a second
				// request.
				ActProgress = 101;
	    		Dia.PreRndDia(Dia.EventProcessProgress);
				StartCommunication();
			}
			// ProcServerFeedback sets step 102 when any reply, failure or cancel has been handled.
			if (ActProgress == 102) {
        		Dia.PreRndDia(Dia.EventProcessFeedback);
        		vrs.GameStatus = 752;
    			ActProgress = 103;
			}
		}
	}
	
	private static void StartCommunication() {
		int iv = 0;
		int key = 0;
		HashMap<String, String> params = new HashMap<String, String>();
		
		// random seeds for the response encryption, sent to the server as a 4 digit code
		SecureRandom rng = new SecureRandom();
		// nextInt(4095) gives 0..4094, so both seeds fall in 1..4095.
		iv = rng.nextInt(4095) + 1;
		key = rng.nextInt(4095) + 1;
		CryCode = "";
		// Seeds below 64 get a leading "0" so that each seed fills the two characters
		// DecryptContent reads at offsets 0 and 2.
		if (iv < 64) {
			CryCode = "0" + Msc.FixEncr(iv);
		} else {
			CryCode = Msc.FixEncr(iv);
		}
		if (key < 64) {
			CryCode += "0" + Msc.FixEncr(key);
		} else {
			CryCode += Msc.FixEncr(key);			
		}
		
		params.put("c", CryCode);
		Net.HttpRequest httpPost = new Net.HttpRequest(Net.HttpMethods.POST);
		httpPost.setUrl(ServerUrl());
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(params));
		// The three listener outcomes map to types 0, 1 and 2; status is -1 when no HTTP status
		// exists.
		Gdx.net.sendHttpRequest (httpPost, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				ProcServerFeedback(0, httpResponse.getResultAsString(), httpResponse.getStatus().getStatusCode());
			}
 
			public void failed(Throwable t) {
				ProcServerFeedback(1, t.toString(), -1);
			}
			
			public void cancelled() {
				ProcServerFeedback(2, "", -1);
			}
		});			
	}

	private static void ProcServerFeedback(int type, String content, int status) {
		// Only a reply to a pending request is used; one arriving after the timeout (step 103) is
		// ignored. Feedback starts at 102 and stays there if the reply is not accepted.
		if (ActProgress == 101) {
			OperationFeedback = 102;
			if (type == 0) {

				if (status == 200 && content.length() > 2) {
					// Offsets as an example: with len_A = 16 the header spans characters 2..17,
					// the event count is character 18, the first block length is 19..21, and its
					// block starts at 22.
					int len_A = Msc.FixDecr(content.substring(0, 2));
					if (content.length() >= (len_A + 2)) {
						String Code_nodt = Msc.FixEncr(6128477);
						String Code_sccs = Msc.FixEncr(7389980);
						String dat_A = content.substring(2, (len_A + 2));
						String decr_A = DecryptContent(dat_A);
						
						// The header must decrypt to exactly 12 characters; characters 4..7 hold
						// the feedback code, compared with the encoded forms of the two constants.
						if (decr_A.length() == 12) {
							String code = decr_A.substring(4, 8);
							if (code.equals(Code_sccs)) { OperationFeedback = 200; }
							if (code.equals(Code_nodt)) { OperationFeedback = 201; }
							if (OperationFeedback == 201) {
								// No events: every slot is cleared to -1, while EvCtr and DataTime
								// keep their values.
								for (int e = 0; e < MaxEvCtr; e++) { EvStatus[e] = -1; }
							}
							if (OperationFeedback == 200) {
								int off = 2 + len_A;
								if (content.length() > off) {
									String datblock = "";
									datblock = content.substring(off, off + 1);
									EvCtr = Msc.FixDecr(datblock);
									if (EvCtr > 0) {
										off++;
										String decrblock = "";
										int datlen = 0;
										boolean validdata = true;
										for (int ev = 0; ev < EvCtr; ev++) {
											// Every event needs its 3-character length and its
											// whole block inside the reply; one short block
											// rejects the whole set.
											if (content.length() > off + 3) {
												datlen = Msc.FixDecr(content.substring(off, off + 3));
												if (content.length() >= off + 3 + datlen) {
													decrblock = content.substring(off + 3, off + 3 + datlen);
													EvData[ev] = DecryptContent(decrblock);
												} else {
													validdata = false;
													break; 
												}
											} else {
												validdata = false;
												break;
											}	
											// Skips the length field and the block to reach the
											// next event.
											off = off + (3 + datlen);
										}
										if (validdata) {
											// Blocks are only parsed after all of them were read,
											// so ProcEvents never sees a partial set.
											for (int ev = 0; ev < EvCtr; ev++) { 
												ProcEvents(ev);
											}
											long millis = System.currentTimeMillis();
											// DataTime changes only on success, so after any
											// failure UpdateNeeded keeps returning true.
											DataTime = millis;
											if (EvCtr > 0) { Plr.CleanupEventData(); }
										} else {
											EvCtr = 0;
											OperationFeedback = 202;
										}
									} else {
										OperationFeedback = 202;
									}
								} else {
									OperationFeedback = 202;
								}
							}	
						}
						Code_nodt = "";
						Code_sccs = "";
					}
				}
			} else {
				if (type == 1) { Util.Trace("server feedback comm error = ", ""+content); }
				if (type == 2) { Util.Trace("server feedback comm error = ", "(cancelled)"); }
				OperationFeedback = 103;
			}
			// Set for every outcome so the next CommProcess shows the feedback dialog.
			ActProgress = 102;
		}		
	}
	
	private static void ProcEvents(int ev) {
		boolean validdata = true;
		// Decrypted block layout: characters 0..3 are not read, 4 is the status, 5..6 the type,
		// and the payload starts at 7.
		if (EvData[ev].length() < 7) {
			validdata = false;
			Util.Trace("event data error ", "blocksize too small : len = " + EvData[ev].length() + " -- data = " + EvData[ev]);
		} else {
			int status = Msc.FixDecr(EvData[ev].substring(4, 5));
			int evtype = Msc.FixDecr(EvData[ev].substring(5, 7));
			String dat = EvData[ev].substring(7);

			if (evtype < 1 || evtype > 2) { 
				// Unknown types still fill the slot, with status 2 and start and end values built
				// from 0.
				EvStatus[ev] = 2;
				EvTitles[ev] = "Unknown event";
				EvStart[ev] = Msc.RndEncr(0);
				EvEnd[ev] = Msc.RndEncr(0);
				Util.Trace("event data " + ev + " ", "unknown event type"); 
			}
			if (evtype == 2) {
				// The payload must be exactly 18 characters: version 0..3, a 2-character field
				// 4..5, level 6..7, race 8, start 12..14, end 15..17; characters 9..11 are not
				// read.
				if (dat.length() == 18) {
					int version = Msc.FixDecr(dat.substring(0, 4));
					int rffid = Msc.FixDecr(dat.substring(4, 6));
					int level = Msc.FixDecr(dat.substring(6, 8));
					int race = Msc.FixDecr(dat.substring(8, 9));

					int startmins = Msc.FixDecr(dat.substring(12, 15));
					int endmins = Msc.FixDecr(dat.substring(15, 18));
					// A status other than 0 or 1 leaves the slot's earlier EvStatus in place;
					// status 1 becomes 2 when the version field is above 313010.
					if (status == 0 || status == 1) { EvStatus[ev] = status; }
					if (status == 1 && version > 313010) { EvStatus[ev] = 2; }
					// The race digit is offset by 9 to index vrs.RaceNames.
					EvTitles[ev] = "lvl " + level + " " + vrs.RaceNames[race + 9] + " Blueprint";
					EvStart[ev] = Msc.RndEncr(startmins);
					EvEnd[ev] = Msc.RndEncr(endmins);
					Util.Trace("event data " + ev + " ", EvTitles[ev] + " (" + EvStatus[ev] + ", minV " + version + ")");
				} else { 
					Util.Trace("event data error ", "blocksize too small for evtype " + evtype + " : len = " + dat.length() + " -- data = " + dat);
					validdata = false; 
				}
			}
			if (evtype == 1) {
				if (dat.length() == 18) {
					int version = Msc.FixDecr(dat.substring(0, 4));
					int subtype = Msc.FixDecr(dat.substring(4, 6));
					int level = Msc.FixDecr(dat.substring(6, 8));
					int race = Msc.FixDecr(dat.substring(8, 9));
					int startmins = Msc.FixDecr(dat.substring(12, 15));
					int endmins = Msc.FixDecr(dat.substring(15, 18));
					if (status == 0 || status == 1) { EvStatus[ev] = status; }
					if (status == 1 && version > 313010) { EvStatus[ev] = 2; }
					// The subtype picks the base name, which the next line prefixes with level and
					// race.
					if (subtype == 0) { EvTitles[ev] = "Ambush"; }
					if (subtype == 1) { EvTitles[ev] = "Mercenary ambush"; }
					EvTitles[ev] = "lvl " + level + " " + vrs.RaceNames[race + 9] + " " + EvTitles[ev];
					EvStart[ev] = Msc.RndEncr(startmins);
					EvEnd[ev] = Msc.RndEncr(endmins);
					Util.Trace("event data " + ev + " ", EvTitles[ev] + " (" + EvStatus[ev] + ", minV " + version + ")");
				} else { 
					Util.Trace("event data error ", "blocksize too small for evtype " + evtype + " : len = " + dat.length() + " -- data = " + dat);
					validdata = false; 
				}
			}

			
		}	
		// Any rejected block marks its slot -1.
		if (!validdata) { EvStatus[ev] = -1; }
	}

	// the server address is stored encrypted, with its seeds in the first 4 characters
	private static String ServerUrl() {
		String s = System.getProperty("hd3.server"); if (s != null) { return s + "n." + Msc.FixEncr(103513); } // -Dhd3.server=http://host:port/ takes the place of the address
		String encurl = "5tHOadda686d30be434ee2b2e50bfd6f76704573065652db8b85fc3520dfaf19f836";
		// The first four characters hold two 2-character seeds, the same layout as CryCode.
		int iv = Msc.FixDecr(encurl.substring(0, 2));
		int key = Msc.FixDecr(encurl.substring(2, 4));
		Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
		String decrDat = Cry.Decr(encurl.substring(4));
		return decrDat + "n." + Msc.FixEncr(103513);
	}

	private static String DecryptContent(String dat) {
		// Uses the seeds of the most recent request, so a reply can only be read until
		// StartCommunication replaces CryCode; Cry is set up through static calls, so each
		// decryption first re-initialises it.
		int iv = Msc.FixDecr(CryCode.substring(0, 2));
		int key = Msc.FixDecr(CryCode.substring(2, 4));

		Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
		String decrDat = Cry.Decr(dat);

		return decrDat;
	}
	
	/*
	data response format :
	*	2 digits : length of header block
	*	header block : encrypted feedback code (7389980 means the event data follows, 6128477 means no events)
	*	1 digit : number of events
	*	repeat the following per event :
	*		3 digits : size of block
	*		encrypted block :
	*			1 digit at position 4 : status
	*			2 digits : evtype (1 ambush, 2 blueprint)
	*			4 digits version, 2 dig subtype, 2 dig level, 1 dig race
	*			3 digits at position 12 : start minutes, 3 digits : end minutes
	 */
}
