/*
 * Runs the game's online account flow: it checks typed form fields, builds encrypted POST
 * requests, and turns server replies into status codes and session state. A caller first runs a
 * Validate method, which leaves its verdict in FieldValidate. It then calls PrepProcess with a
 * Comm_ constant and calls CommProcess once per frame. CommProcess calls StartCommunication once,
 * and the HTTP listener passes the reply through ProcServerFeedback to one FB_ handler, which sets
 * OperationFeedback, LoggedIn and CommKey. All state is static and shared, and every Cry.Init call
 * reseeds the one shared cipher, so each encrypt or decrypt must finish before the next Init.
 */
package net.torlenix.hd3.io;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Sve;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Act;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

/**
 * Form fields live in Act as int arrays, where each slot holds a character code and a negative
 * value means an empty slot; fields fill from index 0 upward.
 */
public class ActFnc {

	//user related data
	public static boolean LoggedIn=false;
	/**
	 * Set true by login code 150 and by resend-confirmation codes 350 or 351; set false by login
	 * code 151.
	 */
	public static boolean ActConf=false;
	/**
	 * Cleared only when registration returns code 100.
	 */
	public static boolean ShowRegister=true;
	
	/**
	 * Inclusive limits for the user name. ValidateRegistration compares them with the length of
	 * the rendered text, so a race or energy code that expands to a word counts as several
	 * characters.
	 */
	public static final int UserMin=4,UserMax=16;
	/**
	 * Inclusive password limits. They are checked against InputToText(...,true), which gives one
	 * asterisk per filled slot, so the count is in slots.
	 */
	public static final int PassMin=6,PassMax=24;
	/**
	 * Inclusive e-mail length limits, used before EmailValid runs.
	 */
	public static final int MailMin=6,MailMax=32;

	/**
	 * Loaded into ActTimer by PrepProcess and counted down by vrs.TimePassed in CommProcess; the
	 * reply must arrive before the timer drops below zero.
	 */
	public final static double TimeOut=15000; // 15 seconds

	
	//output results from server 		
	public static int OperationFeedback=0;
	/* 0 = no processed comm available
		REGISTRATION
		100 = valid
		104 = user name reserved
		105 = e-mail used
		
		LOGIN
		150 = valid + account confirmed
		151 = valid + account not confirmed
		
		152 = invalid login data
		
		FORGOT USER NAME
		200 = valid
		
		201 = e-mail not listed
		
		RESET PASSWORD
		250 = valid
		
		251 = invalid e-mail
		
		CHANGE PASSWORD
		300 = valid
		301 = invalid old password
		
		302 = not logged in
		
		RESEND CONFIRMATION
		350 = valid + account not confirmed
		351 = valid + account confirmed
		
		352 = not logged in
		
		DATA DOWNLOAD/UPLOAD
		400 = valid download
		401 = valid + no data
		402 = not logged in
		450 = valid upload
		451 = not logged in
		
		101 = timed out
		
		102 = invalid or unprocessed server response
		
		103 = comm conn error
	*/
	
	//field validate error code
	public static int FieldValidate=0;
	/*
		1 = user name length error
		2 = password length error
		3 = retype password error
		4 = e-mail error
		5 = guest user name
		
		11 = user name missing
		12 = password missing
		
		21 = e-mail missing
		22 = e-mail error
		
		25 = retype password error
	*/
	
	private static double ActTimer=0;
	/**
	 * Request state machine: 100 means prepared, 101 means the request was sent and the listener
	 * is awaited, 102 means the reply was handled, and 103 means finished. ProcServerFeedback acts
	 * only in state 101, so a reply that arrives after a timeout (state 103) is ignored.
	 */
	private static int ActProgress=0;
	/**
	 * Comm_ constant of the running operation. It picks the script letter, which fields are sent,
	 * and which FB_ handler reads the reply.
	 */
	private static int CommActive=0;
	
	/**
	 * Operation IDs passed to PrepProcess; CommActive holds one of them until the next
	 * PrepProcess.
	 */
	public final static int Comm_Register=1;
	public final static int Comm_Login=2;
	public final static int Comm_ForgotUser=3;
	public final static int Comm_ResetPass=4;
	public final static int Comm_ChangePass=5;
	public final static int Comm_ResendConf=6;
	public final static int Comm_DataDownload=7;
	public final static int Comm_DataUpload=8;
	
	/**
	 * CryCode is four characters (two per seed), made new for every request and sent as "c";
	 * DecryptContent uses it to read the reply. CommKey "_" means no session key; a successful
	 * reply replaces it with a 32-character key.
	 */
	private static String CryCode="",CommKey="_";
	
	/**
	 * Login stores the user name encrypted in EncrUserName, with its two seeds in EncrUserCode.
	 * Later session requests (change password, resend confirmation, download, upload) recover it
	 * through DecryptUser instead of reading a form field.
	 */
	private static String EncrUserName="",EncrUserCode="";
	
	/**
	 * Filled from the date block of a login or upload reply.
	 */
	public static String LastSaveDate="";
	/**
	 * Set to -1 when a download reports no stored data, and to 1 right after a successful upload.
	 */
	public static long LastSaveMinutes=0; // # of minutes since last savegame upload
	/**
	 * Stamped from the system clock whenever LastSaveMinutes is set from a server reply, so the
	 * two can be compared later.
	 */
	public static long LocalSaveTime=0; // local minutes since epoch
	
	/**
	 * Holds the outgoing save string during an upload and the received save string after a
	 * download.
	 */
	public static String SaveData="";
	
	
	/////////////////////////////////////////////////////
///////////////////////////////////////////////////////	
	
	public static void StorePwdToggleCheck() {
		
			
		// store password (if requested by user)
		if (Act.StorePWD) {
			
		
			// Each seed falls in 1..4095: Math.random() is in [0,1), times 4095 floored gives
			// 0..4094, and adding 1 gives 1..4095.
			int iv,key;
			iv=(int)Math.floor(Math.random()*4095.0)+1;
			key=(int)Math.floor(Math.random()*4095.0)+1;
			// Field 1 holds the password, turned into two-character codes per slot.
			String dat=InputToB64(1);
			// The stored string is the two padded seeds followed by the ciphertext, the same
			// layout as a request field.
			String encDat=GenerateFieldDat(iv,key,dat);
			
			// Android keeps the file in local storage; other platforms write it under the external
			// storage root.
			if (vrs.OnAndroid) Gdx.files.local("data/pwd.hd3").writeString(encDat,false);
			else Gdx.files.external("NULLLsaves/HD3/pwd.hd3").writeString(encDat,false);
			
			Util.Trace("pwd toggle check ","password stored to file");
			
		} else {
			
			//don't store password (if user has opted out)
			if (vrs.OnAndroid) {
				
				// Deletes only if the file exists, so turning the option off twice is harmless.
				if (Gdx.files.local("data/pwd.hd3").exists()) {
					Gdx.files.local("data/pwd.hd3").delete();
					
					Util.Trace("pwd toggle check ","password file deleted");
				}
				
			} else {
				
				if (Gdx.files.external("NULLLsaves/HD3/pwd.hd3").exists()) {
					Gdx.files.external("NULLLsaves/HD3/pwd.hd3").delete();
					
					Util.Trace("pwd toggle check ","password file deleted");
				}
				
			}
			
		}
		
	}
	
/////////////////////////////////////////////////////
///////////////////////////////////////////////////////
	
	private static String ServerUrl(String chr) {
		
		// If the hd3.server system property is set, it replaces the built-in base address; the
		// script letter, a dot and the Msc.FixEncr(103513) suffix are still appended.
		String s=System.getProperty("hd3.server"); if (s!=null) return s+chr+"."+Msc.FixEncr(103513); // -Dhd3.server=http://host:port/ takes the place of the address
		String encurl="5tHOadda686d30be434ee2b2e50bfd6f76704573065652db8b85fc3520dfaf19f836";
		
		// The first two characters give the iv seed and the next two the key seed; the rest is the
		// ciphertext of the base address.
		int iv=Msc.FixDecr(encurl.substring(0,2));
		int key=Msc.FixDecr(encurl.substring(2,4));
		
		// Reseeds the shared cipher, so StartCommunication calls this only after all request
		// fields are encrypted.
		Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
		
		String decrDat=Cry.Decr(encurl.substring(4));
		
		return decrDat+chr+"."+Msc.FixEncr(103513);
		
	}
	
	
	
	
	private static void EncryptUser() {
		
		// Fresh random seeds in 1..4095 for the stored user name.
		int iv,key;
		iv=(int)Math.floor(Math.random()*4095.0)+1;
		key=(int)Math.floor(Math.random()*4095.0)+1;
		
		EncrUserCode="";
		
		// Seeds below 64 get a leading "0" so each seed is exactly two characters wide;
		// DecryptUser relies on that when it slices at 0..2 and 2..4.
		if (iv<64) EncrUserCode="0"+Msc.FixEncr(iv);
		else EncrUserCode=Msc.FixEncr(iv);
		
		if (key<64) EncrUserCode+="0"+Msc.FixEncr(key);
		else EncrUserCode+=Msc.FixEncr(key);
		
		Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
		
		// Encrypts the name that StartCommunication just copied from input field 0 into
		// Plr.Username.
		EncrUserName=Cry.Encr(Plr.Username);
		
		
	}
	
	
	private static String DecryptUser() {
		
		int iv,key;
		String decrDat;
		
		// EncryptUser must have run before (during a login) or the substring calls fail on the
		// empty code.
		iv=Msc.FixDecr(EncrUserCode.substring(0,2));
		key=Msc.FixDecr(EncrUserCode.substring(2,4));
		
		Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
		
		decrDat=Cry.Decr(EncrUserName);
		
		return decrDat;
		
	}
	
	
	
	public static void PrepProcess(int proc) {
		

		// Resets the timeout, arms the state machine at 100, and sets OperationFeedback to 0 so no
		// stale result is shown.
		ActTimer=TimeOut;
		ActProgress=100;
		OperationFeedback=0;
		
		CommActive=proc;

		// CommProcess changes GameStatus to 702 when the request ends.
		vrs.GameStatus=704;
		
	}
	
	
	public static void CommProcess() {
		

		// The timeout check comes first, so an operation that runs long is cut off even while its
		// request is still in flight.
		ActTimer-=vrs.TimePassed;
		
		if (ActTimer<0) { // exceeded time limit
			
			// Setting ActProgress to 103 below makes ProcServerFeedback ignore any reply that
			// comes later, so this timeout result stays.
			OperationFeedback=101; // timed out
				
			vrs.GameStatus=702;
			Dia.PreRndDia(Dia.AcctProcessFeedback); // show feedback message
			
			ActProgress=103; // shut down loop
			
			
		} else {
			
			
			if (ActProgress==100) {
				// Moves to 101 before sending, so the request starts only once even though
				// CommProcess runs every frame. The listener later sets 102.
				ActProgress=101; // initialize process
				
				Dia.PreRndDia(Dia.AcctProcessProgress); // show feedback message
				StartCommunication(); // start the process
			}
			
			//processing in progress - listener activated
			// ActProgress switch is in the processing feedback handler method
			
			if (ActProgress==102) { // communication received and interpreted
				
				// State 102 is set by ProcServerFeedback; here the result dialog is shown and the
				// loop is closed on the next frame.
				Dia.PreRndDia(Dia.AcctProcessFeedback); // show feedback message
				
				vrs.GameStatus=702;
				
				ActProgress=103; // shut down loop
				
			}
			
			
		}
		
		
		
	}
	
	
	
	private static void StartCommunication() {
		
		
			//create post request
		
			int iv = 0, key = 0;
			String dat="", encDat="";
			
			// Form-encoded POST fields: u (user), p (password), n (new password), e (e-mail), c
			// (reply code), k (session key) and s (save data).
			HashMap<String, String> params = new HashMap<String, String>(); 
			
			String Script="";
			
			// Each operation sets a one-letter script name, which ServerUrl turns into the request
			// URL.
			if (CommActive==Comm_Register) {
				Util.Trace("registration attempt ","started");
				
				Script="r";
				
			}
			if (CommActive==Comm_Login) {
				Util.Trace("login attempt ","started");
				
				Script="l";
				
				// Login is the only operation that takes the user name from the form and keeps it
				// encrypted for later session requests.
				Plr.Username=InputToText(0,false); // autoregister user name for processing
				EncryptUser();
				
			}
			if (CommActive==Comm_ForgotUser) {
				Util.Trace("forgot user attempt ","started");
				
				Script="u";
				
			}
			if (CommActive==Comm_ResetPass) {
				Util.Trace("reset pass attempt ","started");
				
				Script="p";
				
			}
			if (CommActive==Comm_ChangePass) {
				Util.Trace("change pass attempt ","started");
				
				Script="s";
				
			}
			
			if (CommActive==Comm_ResendConf) {
				Util.Trace("resend confirm attempt ","started");
				
				Script="e";
				
			}
			if (CommActive==Comm_DataDownload) {
				Util.Trace("data download attempt ","started");
				
				Script="w";
				
			}
			if (CommActive==Comm_DataUpload) {
				Util.Trace("data upload attempt ","started");
				
				Script="d";
				
				// The save string is built now and kept in SaveData, then sent unchanged as field
				// "s".
				SaveData=Sve.GenerateSaveString();
				
			}
			
			
			// Every operation except forgot-user sends a user field.
			if (CommActive==Comm_Register||CommActive==Comm_Login
			||CommActive==Comm_ResetPass||CommActive==Comm_ChangePass
			||CommActive==Comm_ResendConf||CommActive==Comm_DataDownload
			||CommActive==Comm_DataUpload) {
				
				//user name field included
				
				iv=(int)Math.floor(Math.random()*4095.0)+1;
				key=(int)Math.floor(Math.random()*4095.0)+1;
					
				// Register, login and reset-password read the name from input field 0. The session
				// operations use the name stored at login, so they need an earlier successful
				// login.
				if (!(CommActive==Comm_ChangePass||CommActive==Comm_ResendConf
				||CommActive==Comm_DataDownload||CommActive==Comm_DataUpload)) {
					
					dat=InputToText(0,false);
					
				} else {
					
					dat=DecryptUser();
					
					
				}
				
				// Every field gets its own fresh seeds, carried in its first four characters, so
				// the server can decrypt each field on its own.
				encDat=GenerateFieldDat(iv,key,dat);
				
				params.put("u", encDat);
				
			}
			
			
			if (CommActive==Comm_Register||CommActive==Comm_Login
			||CommActive==Comm_ChangePass) {
				
				//password field included
			
				iv=(int)Math.floor(Math.random()*4095.0)+1;
				key=(int)Math.floor(Math.random()*4095.0)+1;
				
				// Register and login send field 1 as the password; change-password sends field 0,
				// the old password.
				if (CommActive==Comm_Register) {
					
					dat=InputToB64(1); // store pass check only for login/registration
					
				}
				if (CommActive==Comm_Login) {
					
					dat=InputToB64(1); // store pass check only for login/registration
					
				}
				
				if (CommActive==Comm_ChangePass) {
					dat=InputToB64(0); // old pass to encrypt
					
				}
				
				encDat=GenerateFieldDat(iv,key,dat);
				
				params.put("p", encDat);
				
			}
			
			if (CommActive==Comm_ChangePass) {
				
				//new password field included
					
				iv=(int)Math.floor(Math.random()*4095.0)+1;
				key=(int)Math.floor(Math.random()*4095.0)+1;
				
				// Field 1 on the change-password form is the new password; field 2 only confirms
				// it in ValidateChangePass.
				dat=InputToB64(1); // new pass to encrypt
					
				encDat=GenerateFieldDat(iv,key,dat);
				
				params.put("n", encDat);
				
			}
			
			if (CommActive==Comm_Register||CommActive==Comm_ForgotUser
			||CommActive==Comm_ResetPass) {
				
				//e-mail field included
				
				iv=(int)Math.floor(Math.random()*4095.0)+1;
				key=(int)Math.floor(Math.random()*4095.0)+1;
				
				// The e-mail field index differs by form: 3 on registration, 0 on forgot-user and
				// 1 on reset-password, matching the Validate methods.
				if (CommActive==Comm_Register) {
					dat=InputToText(3,false);
				}
				if (CommActive==Comm_ForgotUser) {
					dat=InputToText(0,false);
				}
				if (CommActive==Comm_ResetPass) {
					dat=InputToText(1,false);
				}
				
				encDat=GenerateFieldDat(iv,key,dat);
				
				params.put("e", encDat);
				
			}
			
			
			//generate/store + send encryption code
			
			iv=(int)Math.floor(Math.random()*4095.0)+1;
			key=(int)Math.floor(Math.random()*4095.0)+1;
			
			CryCode="";
							
			if (iv<64) CryCode="0"+Msc.FixEncr(iv);
			else CryCode=Msc.FixEncr(iv);
				
			if (key<64) CryCode+="0"+Msc.FixEncr(key);
			else CryCode+=Msc.FixEncr(key);
			
			params.put("c", CryCode);
			
			
			//send commkey (if necessary)
			
			if (CommActive==Comm_ChangePass||CommActive==Comm_ResendConf
			||CommActive==Comm_DataDownload||CommActive==Comm_DataUpload) {
				
				iv=(int)Math.floor(Math.random()*4095.0)+1;
				key=(int)Math.floor(Math.random()*4095.0)+1;
				
				encDat=GenerateFieldDat(iv,key,CommKey);
				
				params.put("k", encDat);
				
			}
			
			
			
			//send savedata (if necessary)
			
			if (CommActive==Comm_DataUpload) {
				
				params.put("s", SaveData);
				
			}
			
			
			
			// send the post request
			
			Net.HttpRequest httpPost = new Net.HttpRequest(Net.HttpMethods.POST);
			
			// ServerUrl reseeds the cipher, which is fine here because every field is already
			// encrypted.
			httpPost.setUrl(ServerUrl(Script));
			httpPost.setContent(HttpParametersUtils.convertHttpParameters(params));
			
			
			// The listener runs asynchronously; results reach the game only through the static
			// fields that CommProcess polls.
			Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener(){

			    public void handleHttpResponse(Net.HttpResponse httpResponse){
					
			    	// Type 0 carries the body and HTTP status; failure (type 1) passes the
			    	// exception text, and cancellation (type 2) passes an empty body. Both use
			    	// status -1.
			    	ProcServerFeedback(0,httpResponse.getResultAsString(),httpResponse.getStatus().getStatusCode());
			    	
			    }

			    public void failed(Throwable t) {
			    	
			    	ProcServerFeedback(1,t.toString(),-1);
			    	
			    }
			    
			    public void cancelled() {
					
			    	ProcServerFeedback(2,"",-1);
			    			    	
			    }
			    
			});
		

	}
	

	
	// returns for the above
	// type= 0 (received) 1 (failed) or 2 (cancelled)
	
	private static void ProcServerFeedback(int type,String content,int status) {
		
		Util.Trace("server feedback received for operation ",CommActive+" -- type/status = "+type+"/"+status+" - content = "+content);
		
		// Acts only while the request is live. After a timeout, ActProgress is 103 and the reply
		// is dropped.
		if (ActProgress==101) { // active listener

			// Starts from 102 so that a non-200 status, or a handler that matches no code, ends as
			// an invalid response.
			OperationFeedback=102; // hard fallback - if any error before exit -> processing error will occur
			
			if (type==0) { // successful communication

				// Any HTTP status other than 200 skips the handlers and keeps 102.
				if (status==200) {
		
					//Processing data according to what is listening for
					
					if (CommActive==Comm_Register) FB_registration(content);
					if (CommActive==Comm_Login) FB_login(content);
					if (CommActive==Comm_ForgotUser) FB_forgotuser(content);
					if (CommActive==Comm_ResetPass) FB_resetpass(content);
					if (CommActive==Comm_ChangePass) FB_changepass(content);
					if (CommActive==Comm_ResendConf) FB_resendconfirm(content);
					if (CommActive==Comm_DataDownload) FB_datadownload(content);
					if (CommActive==Comm_DataUpload) FB_dataupload(content);
					
				}
				
			} else { // communication error
				
				if (type==1) Util.Trace("server feedback comm error = ",content); // display failure
					
				if (type==2) Util.Trace("server feedback comm error = ","(cancelled)"); // display cancelled
				
				// Failure and cancellation both report 103.
				OperationFeedback=103; // error
				
			}
		
			// Handing over 102 lets the next CommProcess frame show the result.
			ActProgress=102; // conn finished
			
			Util.Trace("server feedback handler complete ","feedback code = "+OperationFeedback);
			
			
		}
		
	}



	
	private static void FB_registration(String content) {
		
		if (content.length()>0) {
			
			
			// The expected reply codes are rebuilt through Msc.FixEncr and compared as strings.
			String Code_user=Msc.FixEncr(7979931); // already used username
			String Code_mail=Msc.FixEncr(5809301); // e-mail already used
			String Code_sccs=Msc.FixEncr(7389980); // success code
			
			
			String decrCont=DecryptContent(content);
			
			// A valid status reply decrypts to exactly 12 characters, and only characters 4..7
			// carry the code; any other length or code leaves 102.
			if (decrCont.length()==12) {

				String code=decrCont.substring(4,8);
				
				if (code.equals(Code_user)) OperationFeedback=104;
				if (code.equals(Code_mail)) OperationFeedback=105;
				if (code.equals(Code_sccs)) {
					
					OperationFeedback=100;
					ShowRegister=false;
					
				}
				
				
			}
			
			// The local code strings are overwritten once the compare is done.
			Code_user="";
			Code_mail="";
			Code_sccs="";
			
			
		}
		
	}
	
	
	
	private static void FB_login(String content) {
		
		// Reply layout: a two-character length, then status block A of that length, then blocks
		// for key, date and minutes, each with its own two-character length. For example, if the
		// prefix decodes to 16, block A is characters 2..17 and the next length sits at 18..19.
		if (content.length()>2) {
			
			
			int len_A=Msc.FixDecr(content.substring(0,2));
	
			
			// Guards the substring so that a length prefix longer than the reply leaves 102.
			if (content.length()>=len_A+2) {
			
				String Code_lgnC=Msc.FixEncr(5572070); // login confirmed
				String Code_lgnU=Msc.FixEncr(5572088); // login unconfirmed
				String Code_wrng=Msc.FixEncr(8500688); // wrong user/pass data
			
				
				String dat_A="";
				String decr_A="";
				
				dat_A=content.substring(2,len_A+2);
				
				
				decr_A=DecryptContent(dat_A);
					
				
				if (decr_A.length()==12) {

					String code=decr_A.substring(4,8);
				
					if (code.equals(Code_lgnC)) OperationFeedback=150;
					if (code.equals(Code_lgnU)) OperationFeedback=151;
					if (code.equals(Code_wrng)) OperationFeedback=152;
				
					// The old key is dropped before parsing, so a reply that fails leaves no
					// session key.
					CommKey="_";
					
					if (OperationFeedback==150||OperationFeedback==151) { // successful login
						
						//processing extra data
						boolean ValidData=true; // will become invalid if not enough data exists in the content
						
						// LoggedIn is set before the extra blocks are read and is turned back off
						// below if any of them is missing.
						LoggedIn=true;
						if (OperationFeedback==150) ActConf=true;
						else ActConf=false;
						
						//setting communication key, last save date and server time since last save
						int off=len_A+2;
						String datblock="",decrblock="";
						int datlen=0;

						// Uses > off+2 so the length prefix plus at least one data character must
						// be present.
						if (content.length()>off+2) {

							
							//get communication key
							datlen=Msc.FixDecr(content.substring(off,off+2));
					
							if (content.length()>=off+2+datlen) {
								
								datblock=content.substring(off+2,off+2+datlen);
								decrblock=DecryptContent(datblock);
								
								// Only a key that decrypts to exactly 32 characters is accepted;
								// otherwise ValidData is cleared.
								if (decrblock.length()==32) {
									
									CommKey=decrblock;
									
									off+=2+datlen;
									
									//get last save date
									if (content.length()>off+2) {
									
										datlen=Msc.FixDecr(content.substring(off,off+2));
								
										if (content.length()>=off+2+datlen) {
											
											datblock=content.substring(off+2,off+2+datlen);
											decrblock=DecryptContent(datblock);
											
											// The date block is stored as it decrypts, with no
											// length or format check.
											LastSaveDate=decrblock;
											Util.Trace("last save date ",LastSaveDate);
											
											
											off+=2+datlen;
										
											//get server minutes since last save
											if (content.length()>off+2) {
												
												datlen=Msc.FixDecr(content.substring(off,off+2));
										
												if (content.length()>=off+2+datlen) {
													
													datblock=content.substring(off+2,off+2+datlen);
													
													
													decrblock=DecryptContent(datblock);
													
													// The minutes block must decrypt to a decimal
													// integer.
													LastSaveMinutes=Integer.parseInt(decrblock);
													
													Util.Trace("server time passed since last save ",LastSaveMinutes+" minutes");
													
													long millis=System.currentTimeMillis();
													// Local minutes since the epoch are stamped here, so
													// LastSaveMinutes can be related to local time
													// later.
													LocalSaveTime=TimeUnit.MILLISECONDS.toMinutes(millis);
													
													Util.Trace("current local savegame time ",LocalSaveTime+" minutes since epoch");
													
													
												} else ValidData=false;
												
											} else ValidData=false;
											
										} else ValidData=false;
										
									} else ValidData=false;
									
								} else ValidData=false;
								
							} else ValidData=false;
							
						} else ValidData=false;
						
						
						
						
						// A missing or short block turns a successful login into 102 and undoes
						// the login state.
						if (!ValidData) {
							
							OperationFeedback=102; // invalid server response
							
							
							LoggedIn=false;
							CommKey="_";
							
						}
						
						
					} 
					
					
				}
				
				Code_lgnC="";
				Code_lgnU="";
				Code_wrng="";
				
			}
			
			
		}
		
	}
	
	private static void FB_forgotuser(String content) {
		
		if (content.length()>0) {
			
			
			// Same 12-character status format as registration, with no key or extra blocks.
			String Code_umls=Msc.FixEncr(7955804); // username mailed
			String Code_noml=Msc.FixEncr(6129045); // no mailed user name
			
			
			String decrCont=DecryptContent(content);
			
			if (decrCont.length()==12) {

				String code=decrCont.substring(4,8);
				
				if (code.equals(Code_umls)) OperationFeedback=200;
				if (code.equals(Code_noml)) OperationFeedback=201;
				
				
			}
			
			Code_umls="";
			Code_noml="";
				
			
		}
		
	}
	
	
	private static void FB_resetpass(String content) {
		
		if (content.length()>0) {
			
			
			// Same single-block format; codes 250 and 251 mean the password was mailed or the
			// e-mail was invalid.
			String Code_pmls=Msc.FixEncr(6645084); // password mailed
			String Code_invd=Msc.FixEncr(4814797); // invalid e-mail
			
			
			String decrCont=DecryptContent(content);
			
			if (decrCont.length()==12) {

				String code=decrCont.substring(4,8);
				
				if (code.equals(Code_pmls)) OperationFeedback=250;
				if (code.equals(Code_invd)) OperationFeedback=251;
				
				
			}
			
			Code_pmls="";
			Code_invd="";
				
			
		}
		
	}
	
	
	private static void FB_changepass(String content) {
		
		// Block A has a length prefix; everything after it, with no prefix, is taken as the new
		// session key.
		if (content.length()>2) {
			
			
			int len_A=Msc.FixDecr(content.substring(0,2));
				
			if (content.length()>=len_A+2) {
			
				String Code_sccs=Msc.FixEncr(7389980); // success code
				String Code_wrng=Msc.FixEncr(8500688); // wrong old password
				String Code_lout=Msc.FixEncr(5605277); // you have been logged out
				
			
				String dat_A="";
				String decr_A="";
				
				dat_A=content.substring(2,len_A+2);
				
				
				decr_A=DecryptContent(dat_A);
					
				
				if (decr_A.length()==12) {

					String code=decr_A.substring(4,8);
				
					if (code.equals(Code_sccs)) OperationFeedback=300;
					if (code.equals(Code_wrng)) OperationFeedback=301;
					if (code.equals(Code_lout)) OperationFeedback=302;
					
					// Only code 301 keeps the session, using the new key that follows. Every other
					// result, including success 300 and an unmatched code, goes to the branch that
					// clears LoggedIn.
					CommKey="_";
					
					if (OperationFeedback==301) { // wrong old password - stay logged in with the new key
						
						
						String dat_B="", decr_B="";
						
						if (content.length()>len_A+2) {
							
							
							dat_B=content.substring(2+len_A);
							
						}
						
						decr_B=DecryptContent(dat_B);
							
						// The rest of the reply must decrypt to exactly 32 characters; if not, the
						// result becomes 102 even though LoggedIn is left as it was.
						if (decr_B.length()==32) {
								
							CommKey=decr_B;
								
						} else OperationFeedback=102; // no new key
						
					
						
					} else { // kicked to login screen
						
						LoggedIn=false;
						CommKey="_";
						
					}
					
				}
				
				Code_sccs="";
				Code_wrng="";
				Code_lout="";
				
			}
			
			
		}
		
	}
	
	private static void FB_resendconfirm(String content) {
		
		if (content.length()>2) {
			
			
			int len_A=Msc.FixDecr(content.substring(0,2));
				
			if (content.length()>=len_A+2) {
			
				String Code_cmls=Msc.FixEncr(3237212); // confirmation mailed
				String Code_conf=Msc.FixEncr(3245519); // account already confirmed
				String Code_lout=Msc.FixEncr(5605277); // you have been logged out
				
			
				String dat_A="";
				String decr_A="";
				
				dat_A=content.substring(2,len_A+2);
				
				decr_A=DecryptContent(dat_A);
					
				
				if (decr_A.length()==12) {

					String code=decr_A.substring(4,8);
				
					if (code.equals(Code_cmls)) OperationFeedback=350;
					if (code.equals(Code_conf)) OperationFeedback=351;
					if (code.equals(Code_lout)) OperationFeedback=352;
					
					CommKey="_";
					
					// Both mailed and already-confirmed results keep the session. If the rest of
					// the reply does not decrypt to 32 characters, CommKey stays "_" but the
					// result code does not change.
					if (OperationFeedback==350||OperationFeedback==351) { // successful conf send
						
						
						String dat_B="", decr_B="";
						
						if (content.length()>len_A+2) {
							
							
							dat_B=content.substring(2+len_A);
							
						}
						
						decr_B=DecryptContent(dat_B);
							
						if (decr_B.length()==32) {
								
							CommKey=decr_B;
								
						}
						
						// Set for both 350 and 351.
						ActConf=true;
						
					} 
					if (OperationFeedback==352) LoggedIn=false; // kicked to login screen
					
					
				}
				
				Code_cmls="";
				Code_conf="";
				Code_lout="";
				
			}
				
		}
		
	}

	
	/*
		400 = valid download
		401 = valid + no data
		402 = not logged in
		450 = valid upload
		451 = not logged in
	*/
	
	private static void FB_datadownload(String content) {
		
		if (content.length()>2) {
			
			
			String Code_sccs=Msc.FixEncr(7389980); // success code
			String Code_nodt=Msc.FixEncr(6128477); // no stored data
			String Code_lout=Msc.FixEncr(5605277); // you have been logged out
			
			// Layout: status block A, then a key block with its own length prefix, then for code
			// 400 all remaining characters are the save data, with no prefix.
			int len_A=Msc.FixDecr(content.substring(0,2));
				
			if (content.length()>=len_A+2) {
				
				String dat_A="";
				String decr_A="";
				
				dat_A=content.substring(2,len_A+2);
				
				
				decr_A=DecryptContent(dat_A);
					
				
				if (decr_A.length()==12) {

					String code=decr_A.substring(4,8);
				
					if (code.equals(Code_sccs)) OperationFeedback=400;
					if (code.equals(Code_nodt)) OperationFeedback=401;
					if (code.equals(Code_lout)) OperationFeedback=402;
					
					CommKey="_";
					
					
					if (OperationFeedback==400||OperationFeedback==401) { // successful data download
						
						
						// -1 marks that the server holds no save for this account.
						if (OperationFeedback==401) LastSaveMinutes=-1; // symbolizes there's no stored data
						
						int off=len_A+2;
						String datblock="",decrblock="";
						int datlen=0;
						
						
						if (content.length()>off+2) {
							
							datlen=Msc.FixDecr(content.substring(off,off+2));
				
							if (content.length()>=off+2+datlen) {
								
								datblock=content.substring(off+2,off+2+datlen);
								decrblock=DecryptContent(datblock);
								if (decrblock.length()==32) {
									
									CommKey=decrblock;
									
									off+=2+datlen;
									
									
									if (OperationFeedback==400) {
									
										// Code 400 requires at least one save-data character after
										// the key block; without it the result becomes 102.
										if (content.length()>off) { // make sure data is available if expected
										
											datblock=content.substring(off);
											
											// Stored as received; this method does not decrypt or
											// apply it.
											SaveData=datblock;
											
										} else OperationFeedback=102;
										
									}
									
								} else OperationFeedback=102;
								
							} else OperationFeedback=102;
							
						} else OperationFeedback=102;
						
					} 
					if (OperationFeedback==402) {
						
						LoggedIn=false; // kicked to login screen
						CommKey="_";
						
					}
					
				}
				
			}
			
			
			Code_sccs="";
			Code_nodt="";
			Code_lout="";
			
			
		}
		
	}
	
	
	private static void FB_dataupload(String content) {
		

		if (content.length()>2) {
			
			
			String Code_sccs=Msc.FixEncr(7389980); // success code
			String Code_lout=Msc.FixEncr(5605277); // you have been logged out
			
			// Layout: status block A, key block, then a save-date block, each with a two-character
			// length prefix.
			int len_A=Msc.FixDecr(content.substring(0,2));
				
			if (content.length()>=len_A+2) {
				
				String dat_A="";
				String decr_A="";
				
				dat_A=content.substring(2,len_A+2);
				
				
				decr_A=DecryptContent(dat_A);
					
				
				if (decr_A.length()==12) {

					String code=decr_A.substring(4,8);
				
					if (code.equals(Code_sccs)) OperationFeedback=450;
					if (code.equals(Code_lout)) OperationFeedback=451;
					
					CommKey="_";
					
					
					if (OperationFeedback==450) { // successful data upload
						
						
						
						int off=len_A+2;
						String datblock="",decrblock="";
						int datlen=0;
						
						
						if (content.length()>off+2) {
							
							datlen=Msc.FixDecr(content.substring(off,off+2));
				
							if (content.length()>=off+2+datlen) {
								
								datblock=content.substring(off+2,off+2+datlen);
								decrblock=DecryptContent(datblock);
								if (decrblock.length()==32) {
									
									CommKey=decrblock;
									
									off+=2+datlen;
									
									
										
									//get stored save date
									if (content.length()>off+2) {
									
										datlen=Msc.FixDecr(content.substring(off,off+2));
								
										if (content.length()>=off+2+datlen) {
											
											datblock=content.substring(off+2,off+2+datlen);
											decrblock=DecryptContent(datblock);
											
											LastSaveDate=decrblock;
											
											Util.Trace("last save date ",LastSaveDate);
											
											// 1 marks that the save on the server is current.
											LastSaveMinutes=1; // symbolizes we just saved
											
											long millis=System.currentTimeMillis();
											LocalSaveTime=TimeUnit.MILLISECONDS.toMinutes(millis);
													
											Util.Trace("current local savegame time ",LocalSaveTime+" minutes since epoch");
											
										} else OperationFeedback=102;
										
									} else OperationFeedback=102;
						
										
									
									
								} else OperationFeedback=102;
								
							} else OperationFeedback=102;
							
						} else OperationFeedback=102;
						
					} 
					if (OperationFeedback==451) {
						
						LoggedIn=false; // kicked to login screen
						CommKey="_";
						
					}
					
				}
				
			}
			
		
			Code_sccs="";
			Code_lout="";
			
			
		}
		
	}
	
	
	
	
	/////////////////////////////////////////////////////
	///////////////////////////////////////////////////
	
		
	
	// returns <iv> <key> <data> >> <B64><B64><encrypted data>
	private static String GenerateFieldDat(int iv, int key, String dat) {
		
		String field="";
		
		String encrDat;
		
		String B64_iv="";
		
		// Padding keeps each seed two characters wide, so the receiver can read the seeds from
		// fixed offsets 0..2 and 2..4 before the ciphertext.
		if (iv<64) B64_iv="0"+Msc.FixEncr(iv);
		else B64_iv=Msc.FixEncr(iv);
		
		String B64_key="";
		
		if (key<64) B64_key="0"+Msc.FixEncr(key);
		else B64_key=Msc.FixEncr(key);
		
		// Reseeds the shared cipher; the result must be taken before any other Cry.Init call.
		Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
		
		encrDat=Cry.Encr(dat);
		
		field=B64_iv+B64_key+encrDat;
		
		return field;
		
		
	}
	
	// returns decrypted content
	private static String DecryptContent(String dat) {
		
		int iv,key;
		String decrDat;
		
		// Uses the seeds StartCommunication made for the current request, so a reply is readable
		// only against the request that produced it.
		iv=Msc.FixDecr(CryCode.substring(0,2));
		key=Msc.FixDecr(CryCode.substring(2,4));
		
		Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
		
		decrDat=Cry.Decr(dat);
		
		return decrDat;
		
		
	}
	
	
		
	/////////////////////////////////////////////////////
	///////////////////////////////////////////////////





	
	public static void ValidateRegistration(){
		
		// Checks stop at the first failure, so FieldValidate holds a single code and 0 means every
		// check passed.
		FieldValidate=0;
	
	
		String inp="";
		
		
		inp=InputToText(0,false); // user
		
		if (inp.length()<UserMin||inp.length()>UserMax) {
			FieldValidate=1;
			return;
		} else {
			
			// Names of five characters or more that begin with "guest" in any case are rejected;
			// "GuestX" gives 5, while "gues" passes this check.
			if (inp.length()>=5) {
				String substr=inp.substring(0,5);
				substr=substr.toLowerCase();
				if (substr.equals("guest")) {
					FieldValidate=5;
					return;
				}
			}
			
		}
		
		
		// Length is counted in filled slots through the masked form; the match check below then
		// compares the real text of fields 1 and 2.
		inp=InputToText(1,true); // pass A
		
		if (inp.length()<PassMin||inp.length()>PassMax) {
			FieldValidate=2;
			return;
		}
		
		inp=InputToText(1,false); // pass A
		
		if (!inp.equals(InputToText(2,false))) {
			FieldValidate=3;
			return;
		}
		
		
		// e-mail
		
		inp=InputToText(3,false);
		
		// The length range is checked first, then the shape is checked by EmailValid; both
		// failures give code 4.
		if (inp.length()<MailMin||inp.length()>MailMax) {
			FieldValidate=4;
			return;
		} else {
			
			if (!EmailValid(inp)) {
				
				FieldValidate=4;
				return;
				
			}
			
		}
		
		
	}
	
	
	public static void ValidateLogin(){
		
		FieldValidate=0;
	
	
		String inp="";
		
		
		inp=InputToText(0,false);
		
		// Login only requires both fields to be non-empty; the length limits are not applied here.
		if (inp.length()<1) {
			FieldValidate=11;
			return;
		} 
		
		
		inp=InputToText(1,true); //pass A
		
		
		if (inp.length()<1) {
			FieldValidate=12; 
			return;
		} 
		
	}
	
	
	
	public static void ValidateForgotUser(){
	
		FieldValidate=0;
	
	
		String inp="";
		
		
		// On the forgot-user form, field 0 holds the e-mail.
		inp=InputToText(0,false); // e-mail
		
		
		if (inp.length()<1) {
			FieldValidate=21;
			return;
		} 
		
		if (inp.length()<MailMin||inp.length()>MailMax) {
			FieldValidate=22;
			return;
		} else {
			
			if (!EmailValid(inp)) {
				
				FieldValidate=22;
				return;
				
			}
			
		}
		
	}


	public static void ValidateResetPass(){
		
		FieldValidate=0;
	
	
		String inp="";
		
		// On the reset-password form, field 0 is the user name and field 1 is the e-mail.
		inp=InputToText(0,false); // user
		
		
		if (inp.length()<1) {
			FieldValidate=11;
			return;
		} 
		
		
		inp=InputToText(1,false); // e-mail
		
		
		if (inp.length()<1) {
			FieldValidate=21;
			return;
		} 
		
		if (inp.length()<MailMin||inp.length()>MailMax) {
			FieldValidate=22;
			return;
		} else {
			
			if (!EmailValid(inp)) {
				
				FieldValidate=22;
				return;
				
			}
			
		}
		
	}


	
	public static void ValidateChangePass(){
	
		FieldValidate=0;
	
	
		String inpA="";
		
		// The old password is checked only for its length range; its value is checked by the
		// server, which answers 301 if it is wrong.
		inpA=InputToText(0,true); // old pass
		
		if (inpA.length()<PassMin||inpA.length()>PassMax) {
			FieldValidate=2;
			return;
		}
			
		
		String inpB="";
		
		inpB=InputToText(1,true); // new pass
		
		if (inpB.length()<PassMin||inpB.length()>PassMax) {
			FieldValidate=2;
			return;
		}
		
		
		String inpC="";
		
		inpC=InputToText(2,true); // verify new pass
		
		if (inpC.length()<PassMin||inpC.length()>PassMax) {
			FieldValidate=2;
			return;
		}
		
		// After the length checks, the real text of the new and confirm fields must match exactly,
		// or the code is 25.
		inpB=InputToText(1,false); // new pass
		
		inpC=InputToText(2,false); // verify new pass
		
		if (!inpB.equals(inpC)) {
			FieldValidate=25;
			return;
		}
		
		
			
	}
	
	
	

	
	
	////////////////////////////////////////////////
	
	
	
	public static void ModifyField(int MO) { // add or remove
		
		int i=0;
		
		
		// Works on a copy of the active field and writes it back at the end, so Act's arrays
		// change only once the edit is complete.
		int[] loc=new int[0];
		
		
		if (Act.ActiveInput==0) {
			loc=new int[Act.Input_0.length];
			for (i=0;i<loc.length;i++) loc[i]=Act.Input_0[i];
		}
		if (Act.ActiveInput==1) {
			loc=new int[Act.Input_1.length];
			for (i=0;i<loc.length;i++) loc[i]=Act.Input_1[i];
		}
		if (Act.ActiveInput==2) {
			loc=new int[Act.Input_2.length];
			for (i=0;i<loc.length;i++) loc[i]=Act.Input_2[i];
		}
		if (Act.ActiveInput==3) {
			loc=new int[Act.Input_3.length];
			for (i=0;i<loc.length;i++) loc[i]=Act.Input_3[i];
		}
			
				
		
		
		// Maps the key index MO to a character code, where 999 means delete the last character.
		int key=Act.KeyMoConversion[MO];
		
		// With keyboard status 0, 1 or 2, deleting from an empty field or adding to a full field
		// sets key to -1. The add branch then writes -1 into the first empty slot, which changes
		// nothing.
		if (Act.KeybStatus==0||Act.KeybStatus==1||Act.KeybStatus==2) {
			if (key==999) { // remove key
				if (loc[0]<0) key=-1; // nothing to remove
			} else {
				if (loc[loc.length-1]>=0) key=-1; // field is full
			}
		}
		
		
		if (MO>=0) { // virtual key activated
		
			if (key!=999) { // add char
				
				for (i=0;i<loc.length;i++) {
					
					if (loc[i]<0) {
						
						loc[i]=key;
						
						break;
						
					}
					
				}
				
			} else { // remove last char
				
				// Fields fill from the front, so the first empty slot at i means the last
				// character is at i-1. For example, [65,66,-1,-1] finds i=2 and clears index 1; a
				// full field clears its last slot instead.
				if (loc[loc.length-1]<0) {
					for (i=1;i<loc.length;i++) {
						
						if (loc[i]<0) {
							
							loc[i-1]=-1;
							
							break;
							
						}
					
					}
				} else {
					loc[loc.length-1]=-1; // clear last char
				}
				
			}
				
			//update memory
			
			
			if (Act.ActiveInput==0) {
				// Copies back only into the field that was read, since loc has that field's
				// length.
				for (i=0;i<loc.length;i++) Act.Input_0[i]=loc[i];
			}
			
			if (Act.ActiveInput==1) {
				for (i=0;i<loc.length;i++) Act.Input_1[i]=loc[i];
			}
			
			if (Act.ActiveInput==2) {
				for (i=0;i<loc.length;i++) Act.Input_2[i]=loc[i];
			}
			
			if (Act.ActiveInput==3) {
				for (i=0;i<loc.length;i++) Act.Input_3[i]=loc[i];
			}
			
			
		}
		
	}
	
	
	
///////////////////////////////////////////	
	
	
	public static String InputToText(int ID,boolean isPass) {
		
		
		String txt="";
		
		
		int[] loc=new int[0];
		
		int i=0;
		
		
		if (ID==0) {
			loc=new int[Act.Input_0.length];
			for (i=0;i<Act.Input_0.length;i++) loc[i]=Act.Input_0[i];
		}
		
		if (ID==1) {
			loc=new int[Act.Input_1.length];
			for (i=0;i<Act.Input_1.length;i++) loc[i]=Act.Input_1[i];
		}
		
		if (ID==2) {
			loc=new int[Act.Input_2.length];
			for (i=0;i<Act.Input_2.length;i++) loc[i]=Act.Input_2[i];
		}
		
		if (ID==3) {
			loc=new int[Act.Input_3.length];
			for (i=0;i<Act.Input_3.length;i++) loc[i]=Act.Input_3[i];
		}
		
		
		
		String s="";
		
		for (i=0;i<loc.length;i++) {
			
			if (loc[i]>=0) { // character exists
				
				if (!isPass) {
				
					// Codes below 1000 are plain character codes.
					if (loc[i]<1000) { // normal character
						
						Character c=(char)loc[i];
						s=c.toString();
						
						
					} else {
						
						
						if (loc[i]>=1000&&loc[i]<=1008) { // race name character

							// Codes 1000..1008 insert a whole race name, offset by 991, so 1003
							// reads vrs.RaceNames[12].
							s=vrs.RaceNames[loc[i]-991];
							
						} else { // energy character
					
							// Codes above 1008 insert vrs.engNamesEnergy[code-1000]; for example,
							// 1010 reads index 10.
							s=vrs.engNamesEnergy[loc[i]-1000];
							
						}
						
						
					}
					
				} else s="*"; // if password
				
				// Empty slots are skipped anywhere in the field, not only at its end.
				txt=txt+s;
				
			}
			
		}
		
		return txt;
		
	}
	
	
	
	
	
	
	public static String InputToB64(int ID) {
		
		
		String txt="";
		
		
		int[] loc=new int[0];
		
		int i=0;
		
		
		if (ID==0) {
			loc=new int[Act.Input_0.length];
			for (i=0;i<Act.Input_0.length;i++) loc[i]=Act.Input_0[i];
		}
		
		if (ID==1) {
			loc=new int[Act.Input_1.length];
			for (i=0;i<Act.Input_1.length;i++) loc[i]=Act.Input_1[i];
		}
		
		if (ID==2) {
			loc=new int[Act.Input_2.length];
			for (i=0;i<Act.Input_2.length;i++) loc[i]=Act.Input_2[i];
		}
		
		if (ID==3) {
			loc=new int[Act.Input_3.length];
			for (i=0;i<Act.Input_3.length;i++) loc[i]=Act.Input_3[i];
		}
		
		
		
		// values below 64 are padded to two characters
		
		String s="";
		
		for (i=0;i<loc.length;i++) {
			
			if (loc[i]>=0) { // character exists
				
				// The raw slot codes are encoded here, not the rendered text, so race and energy
				// codes travel as their numbers.
				if (loc[i]<64) {
					
					s="0"+Msc.FixEncr(loc[i]);
					
				} else {
					
					s=Msc.FixEncr(loc[i]);
					
				}
				
				txt=txt+s;
				
			}
			
		}
		
		return txt;
		
	}
	

	
	private static boolean EmailValid(String inp) {
		
		boolean eIsValid=true;
		
		// exactly one @ sign
		
		int count=inp.length()-inp.replace("@","").length();
		if (count!=1) eIsValid=false;
		else {
			
			count=inp.length()-inp.replace(".","").length();
			if (count<1) eIsValid=false; // at least 1 dot
			else {
				
				int at=inp.indexOf('@');
				
				//dot check: a dot must follow the @ sign
				int dot=inp.indexOf('.',at);
				// A dot must come after the '@': "a.b@c" has a dot but fails here.
				if (dot<0) eIsValid=false;
				else {
					dot=inp.lastIndexOf('.');
					if (dot>=inp.length()-1) eIsValid=false; // last dot must not be the last char
				}
				
			}
			
			
		}
		
		return eIsValid;
		
	}
	
	
	
}
