/*
 * Runs the account screen, which has an intro, log-in, register, forgotten-username,
 * password-reset, password-change and sync views. The views share one set of static buffers and
 * element index ranges. ScreenInits resets state, PreRnds paints a static atlas into BMD[100] and
 * creates the fixed elements, and MOinits then adds the one fixed button. These three must run in
 * that order, because PreRnds reserves the index that MOinits fills. On each view change,
 * SubScreenRnd resets the input buffers and draws view text into BMD[101]; SubScreenData then
 * rebuilds that view's render elements and, through SubScreenMOs, its interactive elements. Every
 * frame, RTinputs updates hover glows, arrows and the toggle, and RTrender draws the active
 * elements by layer and source.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.io.ActFnc;
import net.torlenix.hd3.io.Cry;
import net.torlenix.hd3.vrs;

/**
 * All state is static, so only one account screen exists at a time, and every method reads or
 * writes the same index ranges.
 */
public class Act{

	/**
	 * Chooses which Sub_ block SubScreenRnd, SubScreenData, SubLabelTexts and RTinputs execute; it
	 * must equal one of the constants below for any view to be built.
	 */
	public static int SubScreen=0;

	public static final int Sub_Intro=0;
	public static final int Sub_Login=1;
	public static final int Sub_Register=2;
	public static final int Sub_ForgotUser=3;
	public static final int Sub_ResetPass=4;
	public static final int Sub_ChangePass=5;
	public static final int Sub_SyncData=6;

	/**
	 * Next free render element index while PreRnds builds the fixed elements. MOinits uses its
	 * final value as the glow slot of the fixed button and then moves it one further.
	 */
	private static int MaxID=-1;
	/**
	 * SubIDstart and SubIDend bound the half-open range [SubIDstart, SubIDend) of render elements
	 * owned by the current view. SubScreenData deactivates that range and refills it from
	 * SubIDstart.
	 */
	private static int SubIDstart=-1;
	private static int SubIDend=-1;
	/**
	 * Number of interactive elements MOinits creates once. The same number of render slots is
	 * reserved after MaxID for their glows.
	 */
	private static int FixBtnCount=1;
	/**
	 * View buttons occupy IElem[BtnIDstart, BtnIDend), placed after the fixed ones, so rebuilding
	 * a view never disturbs IElem[0].
	 */
	private static int BtnIDstart=-1;
	private static int BtnIDend=-1;
	/**
	 * Glow render elements for view buttons sit directly after the view's render elements, in
	 * [SubIDend, SubBtnIDend).
	 */
	private static int SubBtnIDend=-1;
	/**
	 * Index of the left input arrow; the right arrow is the next element, and RTinputs moves both
	 * to the focused row.
	 */
	private static int InpArrow=-1;
	/**
	 * Set to the index just after the first framed box, where the large lower panel begins.
	 * RTinputs shows or hides the eleven elements starting here.
	 */
	private static int MainBox=-1;
	/**
	 * Element whose source x RTinputs switches between 1810 and 1860, the two toggle images
	 * PreRnds draws into BMD[100].
	 */
	private static int PWDtoggle=-1;

	/**
	 * Per-field character buffers in which -1 marks an empty slot. Each view allocates its own
	 * lengths, for example 16 for a username and 24 for a password in the log-in view.
	 */
	public static int[] Input_0=new int[0];
	public static int[] Input_1=new int[0];
	public static int[] Input_2=new int[0];
	public static int[] Input_3=new int[0];
	/**
	 * Index of the focused input field. It also picks the arrow row, since RTinputs places the
	 * arrows at 104+70*ActiveInput.
	 */
	public static int ActiveInput=-1;
	/**
	 * Selects the on-screen keyboard in KeyboardData. Layout 0 has letters, digits, underscore and
	 * delete; layout 1 adds sixteen symbols and seventeen name keys; layout 2 adds eighteen
	 * symbols.
	 */
	public static int KeybStatus=-1;
	/**
	 * Character code for each keyboard button, in the order the key buttons are created; 999 marks
	 * the delete key and 1000 upward marks the name keys of layout 1.
	 */
	public static int[] KeyMoConversion=new int[0];


	/**
	 * Five text slots: fields 0 to 3 and the keyboard prompt in slot 4. The log-in view uses slot
	 * 2 for its store-password caption.
	 */
	private static final int SubDats=5;
	/**
	 * SubScreenData holds the text wanted now and SubScreenData_RND the text last drawn into
	 * BMD[101]. A slot is redrawn only when the two differ.
	 */
	private static String[] SubScreenData=new String[SubDats];
	private static String[] SubScreenData_RND=new String[SubDats];

	/**
	 * Set each time the log-in view is entered, by checking for a saved password file at a
	 * platform-dependent path.
	 */
	private static boolean PWDfilePresent=false;
	/**
	 * Read by RTinputs only to pick the toggle image; other code sets it.
	 */
	public static boolean StorePWD=false;



	/**
	 * Must run before PreRnds. Setting MaxID to 0 makes PreRnds build the fixed elements from
	 * index 0, and clearing both text caches stops a stale entry from hiding a redraw.
	 */
	public static void ScreenInits(){
		SubScreen=Sub_Intro;
		ActiveInput=-1;
		MaxID=0;
		for(int i=0;i<SubDats;i++){
			SubScreenData[i]="";
			SubScreenData_RND[i]="";
		}
			
		// Element slots are reset before any index counting starts, because every range below is
		// built by appending from a known starting index.
		UI.ResetElements();
		
		// BMD[100] receives the static atlas drawn in PreRnds; BMD[101], set up next, receives the
		// per-view text from SubScreenRnd and SubLabelTexts.
		vrs.BMD[100].Initer(0,2048,1024,2048,1024,true,true);
		vrs.BMD[101].Initer(0,1024,256,1024,256,true,true);
		
	}




	/**
	 * Each text item is rendered into BMD[4]'s pixmap and that region is copied into the BMD[100]
	 * atlas at a fixed spot. Later code samples these spots as source rectangles, so any position
	 * change here must match every SimpleAdd and DrawPix source that reads it.
	 */
	public static void PreRnds(){
		int i=0;
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize=7;
		// The whole atlas is cleared, so repeated calls never leave old glyphs under new ones.
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);
		
		// The 422x62 frame at 0,0 is the source for the title's dark backing, which is added at
		// 589,12 further down.
		UI.ElementPres(100,0,0,100,422,62);
		Txt.RenderText("Account & backups",-1,0,0,360,37,true,false);
		// The title text is copied to 440,13; its element samples 440,0 at a height of 58, so the
		// text sits 13 px below the top of that tile.
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,440,13,0,0,360,37);

		// Background panel used by the intro and sync views at 326,98. The 44-px strip beside it
		// is sampled as two 22-px halves, at x 960 and 982, for the left and right edges.
		UI.ElementPres(100,4,70,100,948,272);
		UI.ElementPres(103,960,70,100,44,272);


		// Keyboard panel, with its two 22-px edge strips taken from 1500 and 1522.
		UI.ElementPres(100,4,660,100,1426,342);
		UI.ElementPres(103,1500,660,100,44,342);

													
		// The first five captions go on row y 363 and the last five on y 433, each in a 204-px
		// column. For example, CONFIRM is index 6, so it lands at x 204 on y 433 and is sampled
		// later as 204,420.
		String[] txts={"password","email","username","LOG IN","REGISTER","CANCEL","CONFIRM","EXIT","DOWNLOAD","UPLOAD"};
		i=0;for(i=0;i<5;i++){
			Txt.RenderText(txts[i],-1,0,0,204,37,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,i*204,363,0,0,204,37);
		}
		i=0;for(i=0;i<5;i++){
			Txt.RenderText(txts[i+5],-1,0,0,204,37,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,i*204,433,0,0,204,37);
		}	


		// The SYNC caption sits at 810,13, apart from the caption rows; the logged-in intro
		// samples it as 810,0.
		Txt.RenderText("SYNC",-1,0,0,204,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,810,13,0,0,204,37);




		// 624x62 input-field backing placed behind every text field. The two DrawPix calls that
		// follow store the left and right arrow images at 1050,444 and 1100,444.
		UI.ElementPres(100,4,490,100,624,62);
		vrs.BMD[100].DrawPix(1050,444,3,204,24,30,50,false);
		vrs.BMD[100].DrawPix(1100,444,3,234,24,30,50,false);

		// Key-glow frame; keyboard buttons sample its inner 49x49 from 1151,445 as their glow
		// image.
		UI.ElementPres(102,1150,444,100,51,51);


		// Frame for the store-password box of the log-in view, with 22-px edge strips taken from
		// 1750 and 1772.
		UI.ElementPres(100,1050,0,100,684,132);
		UI.ElementPres(103,1750,0,100,44,132);

		// Two toggle states stored side by side, at x 1810 and 1860. RTinputs chooses between them
		// by setting PWDtoggle's source x.
		vrs.BMD[100].DrawPix(1810,10,0,1444,890,40,48,true);
		vrs.BMD[100].DrawPix(1860,10,0,1564,890,40,48,true);




		// Keyboard glyphs are laid out in 32-px cells: lowercase from x 4 on row 560 and uppercase
		// from x 1028. KeyboardData samples cell i at 4+32*i or 1028+32*i.
		String chrs="abcdefghijklmnopqrstuvwxyz";
		i=0;for(i=0;i<26;i++){
			Txt.RenderText(chrs.substring(i,i+1),-1,0,0,32,40,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,4+i*32,560,0,0,32,37);
		}
		chrs="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		i=0;for(i=0;i<26;i++){
			Txt.RenderText(chrs.substring(i,i+1),-1,0,0,32,40,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1028+i*32,560,0,0,32,37);
		}
		chrs="0123456789";
		i=0;for(i=0;i<10;i++){
			Txt.RenderText(chrs.substring(i,i+1),-1,0,0,32,40,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,4+i*32,600,0,0,32,37);
		}

		// Nine entries each of vrs.RaceNames and vrs.engNamesEnergy, from index 9, are drawn as
		// glyphs at 324+32*i and 612+32*i on row 600. The password keyboard shows these as its
		// name keys.
		i=0;for(i=0;i<9;i++){
			Txt.RenderText("<fs24>"+vrs.RaceNames[9+i],-1,0,0,32,40,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,324+i*32,600,0,0,32,37);
			Txt.RenderText("<fs24>"+vrs.engNamesEnergy[9+i],-1,0,0,32,40,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,612+i*32,600,0,0,32,37);

		}


		// Twenty-one symbols starting at x 1028. For example, the underscore is index 13, so it
		// sits at 1028+13*32 = 1444, which is the source the username keyboard uses for it.
		chrs="!#$%&'*+-/=?^_`{|}~.@";
		i=0;for(i=0;i<21;i++){
			Txt.RenderText(chrs.substring(i,i+1),-1,0,0,32,40,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1028+i*32,600,0,0,32,37);
		}

		// The delete glyph starts at x 1700, just past the last symbol cell, which ends at
		// 1028+21*32 = 1700.
		Txt.RenderText("<fs24>del",-1,0,0,60,40,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1700,600,0,0,60,37);




		// Two-line captions for the intro's smaller buttons, placed in 210-px columns from x 1080:
		// 1080, 1290, 1500 and 1710.
		txts=new String[]{"resend\nconfirmation","reset\npassword","forgot\nusername","change\npassword"};

		// Set after the text format is chosen so that both lines of each caption fit the 70-px
		// cell.
		Txt.TF_linebreakPix=26;
		i=0;for(i=0;i<4;i++){
			Txt.RenderText("<fs24>"+txts[i],-1,0,0,210,70,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1080+i*210,350,0,0,210,70);
		}




		// Fixed elements start here: the title frame, then its dark backing and the title text.
		// Each DefaultUIelem call returns how many element slots it used, and MaxID is advanced by
		// that count.
		MaxID+=UI.DefaultUIelem(3,590,14,420,58,MaxID,1);
		UI.RElem[MaxID].SimpleAdd(589,12,422,62,0.6f*UI.Sett_DrkOpac,3,100,0,0,422,62);
		MaxID++;	
		UI.RElem[MaxID].SimpleAdd(620,14,360,58,1,6,100,440,0,360,58);
		MaxID++;	

		// MainBox is set after this first box, so the RTinputs toggle affects only the lower panel
		// and its contents, not this box.
		MaxID+=UI.DefaultUIelem(1,286,90,1028,288,MaxID,0);
		MainBox=MaxID;


		// Lower panel frame, field backing, field frame, keyboard panel and its two edge strips;
		// RTinputs shows or hides this group.
		MaxID+=UI.DefaultUIelem(1,46,476,1508,420,MaxID,0);
		UI.RElem[MaxID].SimpleAdd(488,484,624,62,0.6f*UI.Sett_DrkOpac,3,100,4,490,624,62);
		MaxID++;	
		MaxID+=UI.DefaultUIelem(3,489,486,622,58,MaxID,1);
		UI.RElem[MaxID].SimpleAdd(87,550,1426,342,0.6f*UI.Sett_DrkOpac,3,100,4,660,1426,342);
		MaxID++;	
		i=0;for(i=0;i<2;i++){
			UI.RElem[MaxID].SimpleAdd(86+i*1406,550,22,342,1f*UI.Sett_BtnOpac,4,100,1500+22*i,660,22,342);
			MaxID++;
		}


		
		// Fixed bottom button. Its caption samples 408,420, the cell where EXIT was drawn, and
		// MOinits adds its interactive element on the same rectangle.
		MaxID+=UI.DefaultUIelem(2,668,922,264,58,MaxID,0);
		UI.RElem[MaxID].SimpleAdd(698,922,204,58,1,6,100,408,420,204,58);
		MaxID++;	


		
		// Skips FixBtnCount slots so that MOinits can place the fixed button's glow at MaxID. With
		// MaxID = N, the glow takes slot N and view elements start at N+1.
		SubIDstart=MaxID+FixBtnCount;
		SubIDend=MaxID+FixBtnCount;
		SubBtnIDend=MaxID+FixBtnCount;


		// Uploads the finished atlas. Elements drawn from source 100 show the new pixels only
		// after this call.
		vrs.BMD[100].DrawToTxtr();	

	}




	/**
	 * For the chosen view, prepares the data that SubScreenData then lays out: input buffers,
	 * focus, keyboard layout and the text drawn into BMD[101]. It should therefore run before
	 * SubScreenData whenever SubScreen changes.
	 */
	public static void SubScreenRnd(){
		int i=0;
		// The intro text depends on three flags. Not logged in, it mentions registering only if
		// ShowRegister is set. Logged in, it shows either the change-password note or the
		// confirmation note, depending on ActConf.
		if(SubScreen==Sub_Intro){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);

			Txt.SetTextFormat(Txt.Dialog_TF);
			Txt.TF_align=0;
			Txt.TF_spaceSize=7;
			Txt.TF_linebreakPix=29;


			String Info="";
			// The wording is built with vrs.ClickTap and vrs.ClickTapCap, so it follows whatever
			// those hold.
			if(!ActFnc.LoggedIn){
					 	
				if(ActFnc.ShowRegister)Info="<fs24>Registering an account is optional, provides no extra gameplay benefits, but allows you to upload your progress so that you can download it again on another device.\n"
					+"\nYou are currently not logged in. "+vrs.ClickTapCap+" the 'log in' button below to get started. "
					+"If you don't have an account yet and wish to make one, "+vrs.ClickTap+" the 'register' button.";	
					else Info="<fs24>An account is optional, provides no extra gameplay benefits, but allows you to upload your progress so that you can download it again on another device.\n"
					+"\nYou are currently not logged in. "+vrs.ClickTapCap+" the 'log in' button below to get started.";

			}else{
				// The info is rendered 900x240 at 0,0 of BMD[101], the region the intro's text
				// element samples at 350,108.
				Info="<fs24>You are logged in. "+vrs.ClickTapCap+" the 'sync' button below if you wish to syncronize your progress.\n\n";

				if(ActFnc.ActConf)Info+="You may also choose a new password for your account by using the 'change password' button.";
				else Info+=	 	
					"Note : your account is not yet confirmed. Check the email you have received to confirm your account. Accounts need to be confirmed within 3 days of their creation "
					+"or they might be deleted. Click the 'resend confirmation' button if you want the server to send you a new confirmation email.";
			}
			

			Txt.RenderText(Info,-1,0,0,900,240,true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,0,0,0,900,240);
			vrs.BMD[101].DrawToTxtr();



		}




		// Every buffer is refilled with -1 and both text caches are emptied, so each entry starts
		// blank and SubLabelTexts redraws every changed label.
		if(SubScreen==Sub_Login){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);

			i=0;for(i=0;i<SubDats;i++){
				SubScreenData[i]="";
				SubScreenData_RND[i]="";
			}

			// On Android the file is looked up in local storage; elsewhere the lookup uses an
			// external-storage path.
			PWDfilePresent=false;

			if(vrs.OnAndroid)	PWDfilePresent=Gdx.files.local("data/pwd.hd3").exists();
			else{
				PWDfilePresent=Gdx.files.external("NULLLsaves/HD3/pwd.hd3").exists();
			}
			Util.Trace("pwd file present ",""+PWDfilePresent);
		

			// Username buffer of 16 and password buffer of 24; -1 in every slot means empty.
			Input_0=new int[16];
			i=0;for(i=0;i<16;i++)Input_0[i]=-1;

			Input_1=new int[24];
			i=0;for(i=0;i<24;i++)Input_1[i]=-1;




			// Focus starts on the username field unless auto-fill below moves it to the password
			// field.
			ActiveInput=0;

			Setts.ValidateUserName();
			boolean autoFill=true;

			// Names whose first five characters read "guest", ignoring case, are not pre-filled,
			// so the username field stays empty for them.
			if(Plr.Username.length()>=5&&Plr.Username.substring(0,5).toLowerCase().equals("guest"))autoFill=false;



			if(autoFill){
				i=0;for(i=0;i<Plr.Username.length();i++){
					Input_0[i]=(int)Plr.Username.charAt(i);
				}
				// Once the stored username is copied in as character codes, focus moves to the
				// password field.
				ActiveInput=1;
			}




			// When the file exists, the password field is filled from it, which holds the seed
			// characters and then the encrypted text.
			if(PWDfilePresent){
				String encPwd="";
				if(vrs.OnAndroid)	encPwd=Gdx.files.local("data/pwd.hd3").readString();
				else{
					encPwd=Gdx.files.external("NULLLsaves/HD3/pwd.hd3").readString();
				}

				// the first four characters hold the seeds for the iv and the key
				int iv=Msc.FixDecr(encPwd.substring(0,2));
				int key=Msc.FixDecr(encPwd.substring(2,4));

				Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
				String decPwd=Cry.Decr(encPwd.substring(4));
			

				// The decrypted text holds two characters per password character, each pair read
				// by Msc.FixDecr into one code. For example, a 10-character result gives five
				// codes in Input_1[0..4], and a trailing odd character is ignored.
				int len=(int)Math.floor(decPwd.length()*0.5);
				i=0;for(i=0;i<len;i++){
					Input_1[i]=Msc.FixDecr(decPwd.substring(i*2,i*2+2));
				}


			}



			// The keyboard follows focus: layout 0 for the username and layout 1 for the password.
			if(ActiveInput==0)KeybStatus=0;
			if(ActiveInput==1)KeybStatus=1;


			SubLabelTexts(true);

		}




		// Register uses four buffers: username 16, password 24, repeated password 24 and email 32.
		// Focus starts on the username with keyboard 0.
		if(SubScreen==Sub_Register){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);

			i=0;for(i=0;i<SubDats;i++){
				SubScreenData[i]="";
				SubScreenData_RND[i]="";
			}


			ActiveInput=0;
			KeybStatus=0;



			Input_0=new int[16];
			i=0;for(i=0;i<16;i++)Input_0[i]=-1;

			Input_1=new int[24];
			i=0;for(i=0;i<24;i++)Input_1[i]=-1;

			Input_2=new int[24];
			i=0;for(i=0;i<24;i++)Input_2[i]=-1;

			Input_3=new int[32];
			i=0;for(i=0;i<32;i++)Input_3[i]=-1;


			SubLabelTexts(true);

		}




		// The only field is a 32-slot email buffer, so keyboard 2, which has the email symbols, is
		// chosen.
		if(SubScreen==Sub_ForgotUser){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);

			i=0;for(i=0;i<SubDats;i++){
				SubScreenData[i]="";
				SubScreenData_RND[i]="";
			}

			ActiveInput=0;
			KeybStatus=2;


			Input_0=new int[32];
			i=0;for(i=0;i<32;i++)Input_0[i]=-1;


			SubLabelTexts(true);


		}




		// Fields are a 16-slot username in Input_0 and a 32-slot email in Input_1. Keyboard 0 is
		// chosen because focus starts on the username.
		if(SubScreen==Sub_ResetPass){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);

			i=0;for(i=0;i<SubDats;i++){
				SubScreenData[i]="";
				SubScreenData_RND[i]="";
			}


			ActiveInput=0;
			KeybStatus=0;


			Input_0=new int[16];
			i=0;for(i=0;i<16;i++)Input_0[i]=-1;

			Input_1=new int[32];
			i=0;for(i=0;i<32;i++)Input_1[i]=-1;

			SubLabelTexts(true);


		}




		// Three 24-slot password buffers, for current, new and repeated. Keyboard 1 is chosen
		// because every field is a password.
		if(SubScreen==Sub_ChangePass){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			
			i=0;for(i=0;i<SubDats;i++){
				SubScreenData[i]="";
				SubScreenData_RND[i]="";
			}

			ActiveInput=0;
			KeybStatus=1;

					
			Input_0=new int[24];
			i=0;for(i=0;i<24;i++)Input_0[i]=-1;

			Input_1=new int[24];
			i=0;for(i=0;i<24;i++)Input_1[i]=-1;

			Input_2=new int[24];
			i=0;for(i=0;i<24;i++)Input_2[i]=-1;

			SubLabelTexts(true);

		}




		// The sync info is rendered into BMD[101] and shown by the element at 340,108 in
		// SubScreenData.
		if(SubScreen==Sub_SyncData){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			
			Txt.SetTextFormat(Txt.Dialog_TF);
			Txt.TF_align=0;
			Txt.TF_spaceSize=7;
			Txt.TF_linebreakPix=29;

			String Info="";


			Info="<fs24>Storing your progress on a remote server can protect it from accidental deletion, and allows you to transfer it between devices.\n"
			+"WARNING : neither the server nor the game are capable of detecting whether or not anything you upload or download is more recent than what has been uploaded or downloaded the previous time. It's up to the player to keep track of this.\n";

			// A negative ActFnc.LastSaveMinutes means nothing has been uploaded, which selects the
			// last sentence instead of the elapsed-time report.
			if(ActFnc.LastSaveMinutes>=0){	
				long millis=System.currentTimeMillis();
				long CurrentMinutes=TimeUnit.MILLISECONDS.toMinutes(millis);
				// Minutes passed locally since ActFnc.LocalSaveTime are added to
				// ActFnc.LastSaveMinutes to estimate the age of the server save.
				long TimeSinceLocal=CurrentMinutes-ActFnc.LocalSaveTime;
				Util.Trace("time since local savegametime ",""+TimeSinceLocal+" minutes");

				// For example, 30 local minutes plus LastSaveMinutes 1500 gives 1530 minutes,
				// which splits into 25 hours and 30 minutes.
				long TimeSinceSave=TimeSinceLocal+ActFnc.LastSaveMinutes;
				long hours=(long)Math.floor(((double)TimeSinceSave)/60d);
				long mins=TimeSinceSave-60*hours;
				long days=0;
				// Days are split off only when hours is above 24. The 25 hours of the example
				// become 1 day, 1 hour and 30 minutes, while exactly 24 hours stays as 24 hours.
				if(hours>24){
					days=(long)Math.floor(((double)hours)/24d);
					hours=hours-24*days;

				}


				// Singular or plural is chosen separately for days, hours and minutes, so the
				// example reads "1 day, 1 hour and 30 minutes ago".
				Info+="Last server save occured at "+ActFnc.LastSaveDate+" (server time), this was approximately ";
				if(days>0){
					if(days==1)Info+=days+" day, ";
					else Info+=days+" days, ";
				}
				if(hours==1)Info+=hours+" hour and "+mins;
				else Info+=hours+" hours and "+mins;
				if(mins==1)Info+=" minute ago.";
				else Info+=" minutes ago.";

			}else Info+="You have not uploaded any progress to the server yet.";



			// Only 256 rows are copied, the height of BMD[101] as set in ScreenInits.
			Txt.RenderText(Info,-1,0,0,920,260,true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,0,0,0,920,256);
			vrs.BMD[101].DrawToTxtr();


		}

	}




	/**
	 * Deactivates the previous view's render elements and appends the current view's elements from
	 * SubIDstart, advancing SubIDend for each slot used. It then calls SubScreenMOs, which places
	 * button glows after the final SubIDend.
	 */
	public static void SubScreenData(){

		
		int i=0;
		// The deactivation must come before SubIDend is reset, because afterwards the old end is
		// lost.
		i=0;for(i=SubIDstart;i<SubIDend;i++)UI.RElem[i].Active=false;
		SubIDend=SubIDstart;



		
		if(SubScreen==Sub_Intro){
			// The intro reuses the background panel sampled from 4,70 of the atlas, with edge
			// strips 928 px apart so they frame its 948-px width.
			UI.RElem[SubIDend].SimpleAdd(326,98,948,272,0.6f*UI.Sett_DrkOpac,3,100,4,70,948,272);
			SubIDend++;	

			i=0;for(i=0;i<2;i++){
				UI.RElem[SubIDend].SimpleAdd(327+i*928,98,22,272,1f*UI.Sett_BtnOpac,4,100,960+22*i,70,22,272);
				SubIDend++;
			}
					
			// Shows the info text that SubScreenRnd drew at 0,0 of BMD[101].
			UI.RElem[SubIDend].SimpleAdd(350,108,900,240,1,6,101,0,0,900,240);
			SubIDend++;
			
		
			// Button captions are chosen by atlas position: 612,350 is LOG IN and 816,350 is
			// REGISTER. With registering hidden, a single LOG IN button is centred at 668.
			if(!ActFnc.LoggedIn){
				if(ActFnc.ShowRegister){
					SubIDend+=UI.DefaultUIelem(2,518,398,264,58,SubIDend,1);
					SubIDend+=UI.DefaultUIelem(2,818,398,264,58,SubIDend,1);

					UI.RElem[SubIDend].SimpleAdd(548,398,204,58,1,6,100,612,350,204,58);
					SubIDend++;
					UI.RElem[SubIDend].SimpleAdd(848,398,204,58,1,6,100,816,350,204,58);
					SubIDend++;

				}else{

					SubIDend+=UI.DefaultUIelem(2,668,398,264,58,SubIDend,1);
					UI.RElem[SubIDend].SimpleAdd(698,398,204,58,1,6,100,612,350,204,58);
					SubIDend++;

				}

				SubIDend+=UI.DefaultUIelem(2,518,488,264,58,SubIDend,1);
				SubIDend+=UI.DefaultUIelem(2,818,488,264,58,SubIDend,1);

				// The lower row uses the two-line captions at 1290 and 1500, drawn 188x62 from
				// their 210x70 cells, so they are scaled to fit.
				UI.RElem[SubIDend].SimpleAdd(556,488,188,62,1,6,100,1290,350,210,70);
				SubIDend++;
				UI.RElem[SubIDend].SimpleAdd(856,488,188,62,1,6,100,1500,350,210,70);
				SubIDend++;

			}else{

				SubIDend+=UI.DefaultUIelem(2,518,398,264,58,SubIDend,1);
				SubIDend+=UI.DefaultUIelem(2,818,398,264,58,SubIDend,1);

				// The logged-in left button shows SYNC. The right one shows the caption at 1710
				// when ActConf is set and the one at 1080 otherwise, and both branches share the
				// single increment below.
				UI.RElem[SubIDend].SimpleAdd(548,398,204,58,1,6,100,810,0,204,58);
				SubIDend++;

				if(ActFnc.ActConf){

					UI.RElem[SubIDend].SimpleAdd(856,398,188,62,1,6,100,1710,350,210,70);
					
				}else{
					UI.RElem[SubIDend].SimpleAdd(856,398,188,62,1,6,100,1080,350,210,70);
				}


				SubIDend++;

				
			}



		}
		



		// Each field row is laid out as label frame, label caption, field backing, field frame,
		// then the field's text taken from a 40-px band of BMD[101].
		if(SubScreen==Sub_Login){


			SubIDend+=UI.DefaultUIelem(3,347,100,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(377,100,204,58,1,6,100,408,350,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(630,98,624,62,0.6f*UI.Sett_DrkOpac,3,100,4,490,624,62);
			SubIDend++;	
			SubIDend+=UI.DefaultUIelem(3,631,100,622,58,SubIDend,1);
			// The username text comes from BMD[101] row 0, which SubLabelTexts fills from slot 0.
			UI.RElem[SubIDend].SimpleAdd(632,113,620,40,1,6,101,0,0,620,40);
			SubIDend++;	

			SubIDend+=UI.DefaultUIelem(3,347,170,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(377,170,204,58,1,6,100,0,350,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(630,168,624,62,0.6f*UI.Sett_DrkOpac,3,100,4,490,624,62);
			SubIDend++;	
			SubIDend+=UI.DefaultUIelem(3,631,170,622,58,SubIDend,1);
			// The password text comes from BMD[101] row 50, which SubLabelTexts fills from slot 1.
			UI.RElem[SubIDend].SimpleAdd(632,183,620,40,1,6,101,0,50,620,40);
			SubIDend++;	
			
	

			// Both arrows are added together so that RTinputs can reach the right one as
			// InpArrow+1.
			InpArrow=SubIDend;

			UI.RElem[SubIDend].SimpleAdd(313,104,30,50,1,6,100,1050,444,30,50);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(1257,104,30,50,1,6,100,1100,444,30,50);
			SubIDend++;	

			

			// Confirm and cancel buttons; their captions sample 612,350 for LOG IN and 0,420 for
			// CANCEL.
			SubIDend+=UI.DefaultUIelem(2,518,398,264,58,SubIDend,1);

			SubIDend+=UI.DefaultUIelem(2,818,398,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(548,398,204,58,1,6,100,612,350,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(848,398,204,58,1,6,100,0,420,204,58);
			SubIDend++;	
			// The keyboard prompt comes from BMD[101] row 200, which SubLabelTexts fills from slot
			// 4.
			UI.RElem[SubIDend].SimpleAdd(490,496,620,40,1,6,101,0,200,620,40);
			SubIDend++;	

			// Store-password box: frame, two edge strips 664 px apart, then the caption that
			// SubLabelTexts draws at 0,100 of BMD[101].
			UI.RElem[SubIDend].SimpleAdd(458,240,684,132,0.6f*UI.Sett_DrkOpac,3,100,1050,0,684,132);
			SubIDend++;	
			i=0;for(i=0;i<2;i++){
				UI.RElem[SubIDend].SimpleAdd(457+i*664,240,22,132,1f*UI.Sett_BtnOpac,4,100,1750+22*i,0,22,132);
				SubIDend++;
			}


			UI.RElem[SubIDend].SimpleAdd(460,266,600,80,1,6,101,0,100,600,80);
			SubIDend++;	

			PWDtoggle=SubIDend;
			// Toggle image stretched from a 40x48 source to 60x78; its source x is changed every
			// frame by RTinputs.
			UI.RElem[SubIDend].SimpleAdd(1060,267,60,78,1,6,100,1810,10,40,48);
			SubIDend++;	


			// Keyboard glyphs must be the last elements added, because SubScreenMOs puts the glow
			// slots directly after them.
			KeyboardData(true);

			
		}
		



		// Rows sit 70 px apart from y 100. The two password rows sample BMD[101] at 50 and 100,
		// and the email row samples 150.
		if(SubScreen==Sub_Register){


			SubIDend+=UI.DefaultUIelem(3,347,100,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(377,100,204,58,1,6,100,408,350,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(630,98,624,62,0.6f*UI.Sett_DrkOpac,3,100,4,490,624,62);
			SubIDend++;	
			SubIDend+=UI.DefaultUIelem(3,631,100,622,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(632,113,620,40,1,6,101,0,0,620,40);
			SubIDend++;	

			i=0;for(i=0;i<2;i++){
				SubIDend+=UI.DefaultUIelem(3,347,170+i*70,264,58,SubIDend,1);
				UI.RElem[SubIDend].SimpleAdd(377,170+i*70,204,58,1,6,100,0,350,204,58);
				SubIDend++;	
				UI.RElem[SubIDend].SimpleAdd(630,168+i*70,624,62,0.6f*UI.Sett_DrkOpac,3,100,4,490,624,62);
				SubIDend++;	
				SubIDend+=UI.DefaultUIelem(3,631,170+i*70,622,58,SubIDend,1);
				// With i = 0 the text band is row 50, and with i = 1 it is row 100, matching the
				// slots 1 and 2 drawn in SubLabelTexts.
				UI.RElem[SubIDend].SimpleAdd(632,183+i*70,620,40,1,6,101,0,50+i*50,620,40);
				SubIDend++;	

			}

			SubIDend+=UI.DefaultUIelem(3,347,310,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(377,310,204,58,1,6,100,204,350,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(630,308,624,62,0.6f*UI.Sett_DrkOpac,3,100,4,490,624,62);
			SubIDend++;	
			SubIDend+=UI.DefaultUIelem(3,631,310,622,58,SubIDend,1);
			// The email row uses the email caption at 204,350 and the trimmed text that
			// SubLabelTexts draws at row 150.
			UI.RElem[SubIDend].SimpleAdd(632,323,620,40,1,6,101,0,150,620,40);
			SubIDend++;	
			
	

			InpArrow=SubIDend;

			UI.RElem[SubIDend].SimpleAdd(313,104,30,50,1,6,100,1050,444,30,50);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(1257,104,30,50,1,6,100,1100,444,30,50);
			SubIDend++;	

			

			SubIDend+=UI.DefaultUIelem(2,518,398,264,58,SubIDend,1);

			SubIDend+=UI.DefaultUIelem(2,818,398,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(548,398,204,58,1,6,100,816,350,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(848,398,204,58,1,6,100,0,420,204,58);
			SubIDend++;	
			// The confirm button here shows REGISTER, sampled at 816,350.
			UI.RElem[SubIDend].SimpleAdd(490,496,620,40,1,6,101,0,200,620,40);
			SubIDend++;	

			
				
			KeyboardData(true);

		}




		// A single email row. Its text band is row 150, where SubLabelTexts draws the trimmed
		// slot-0 text for this view.
		if(SubScreen==Sub_ForgotUser){
			SubIDend+=UI.DefaultUIelem(3,347,100,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(377,100,204,58,1,6,100,204,350,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(630,98,624,62,0.6f*UI.Sett_DrkOpac,3,100,4,490,624,62);
			SubIDend++;	
			SubIDend+=UI.DefaultUIelem(3,631,100,622,58,SubIDend,1);
			// Unlike the other views, field 0 here samples row 150 rather than row 0.
			UI.RElem[SubIDend].SimpleAdd(632,113,620,40,1,6,101,0,150,620,40);
			SubIDend++;	
	

			InpArrow=SubIDend;

			UI.RElem[SubIDend].SimpleAdd(313,104,30,50,1,6,100,1050,444,30,50);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(1257,104,30,50,1,6,100,1100,444,30,50);
			SubIDend++;	

			

			SubIDend+=UI.DefaultUIelem(2,518,398,264,58,SubIDend,1);

			SubIDend+=UI.DefaultUIelem(2,818,398,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(548,398,204,58,1,6,100,204,420,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(848,398,204,58,1,6,100,0,420,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(490,496,620,40,1,6,101,0,200,620,40);
			SubIDend++;	
			KeyboardData(true);	

		}




		// Username row, then email row. The email text is taken from row 150 because SubLabelTexts
		// draws slot 1 there for this view.
		if(SubScreen==Sub_ResetPass){


			SubIDend+=UI.DefaultUIelem(3,347,100,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(377,100,204,58,1,6,100,408,350,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(630,98,624,62,0.6f*UI.Sett_DrkOpac,3,100,4,490,624,62);
			SubIDend++;	
			SubIDend+=UI.DefaultUIelem(3,631,100,622,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(632,113,620,40,1,6,101,0,0,620,40);
			SubIDend++;	

			SubIDend+=UI.DefaultUIelem(3,347,170,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(377,170,204,58,1,6,100,204,350,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(630,168,624,62,0.6f*UI.Sett_DrkOpac,3,100,4,490,624,62);
			SubIDend++;	
			SubIDend+=UI.DefaultUIelem(3,631,170,622,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(632,183,620,40,1,6,101,0,150,620,40);
			SubIDend++;	
	
	

			InpArrow=SubIDend;

			UI.RElem[SubIDend].SimpleAdd(313,104,30,50,1,6,100,1050,444,30,50);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(1257,104,30,50,1,6,100,1100,444,30,50);
			SubIDend++;	

			

			SubIDend+=UI.DefaultUIelem(2,518,398,264,58,SubIDend,1);

			SubIDend+=UI.DefaultUIelem(2,818,398,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(548,398,204,58,1,6,100,204,420,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(848,398,204,58,1,6,100,0,420,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(490,496,620,40,1,6,101,0,200,620,40);
			SubIDend++;	
			
				
			KeyboardData(true);

		}




		// Three password rows; with i = 2 the text comes from row 100 of BMD[101], matching slot
		// 2.
		if(SubScreen==Sub_ChangePass){


			i=0;for(i=0;i<3;i++){
				SubIDend+=UI.DefaultUIelem(3,347,100+i*70,264,58,SubIDend,1);
				UI.RElem[SubIDend].SimpleAdd(377,100+i*70,204,58,1,6,100,0,350,204,58);
				SubIDend++;	
				UI.RElem[SubIDend].SimpleAdd(630,98+i*70,624,62,0.6f*UI.Sett_DrkOpac,3,100,4,490,624,62);
				SubIDend++;	
				SubIDend+=UI.DefaultUIelem(3,631,100+i*70,622,58,SubIDend,1);
				UI.RElem[SubIDend].SimpleAdd(632,113+i*70,620,40,1,6,101,0,i*50,620,40);
				SubIDend++;	

			}
			InpArrow=SubIDend;

			UI.RElem[SubIDend].SimpleAdd(313,104,30,50,1,6,100,1050,444,30,50);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(1257,104,30,50,1,6,100,1100,444,30,50);
			SubIDend++;	

			

			SubIDend+=UI.DefaultUIelem(2,518,398,264,58,SubIDend,1);

			SubIDend+=UI.DefaultUIelem(2,818,398,264,58,SubIDend,1);
			UI.RElem[SubIDend].SimpleAdd(548,398,204,58,1,6,100,204,420,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(848,398,204,58,1,6,100,0,420,204,58);
			SubIDend++;	
			UI.RElem[SubIDend].SimpleAdd(490,496,620,40,1,6,101,0,200,620,40);
			SubIDend++;	
			
				
			KeyboardData(true);


		}
		



		// Layout matches the intro panel, but the text element is 920x250 to match the larger sync
		// text.
		if(SubScreen==Sub_SyncData){
			UI.RElem[SubIDend].SimpleAdd(326,98,948,272,0.6f*UI.Sett_DrkOpac,3,100,4,70,948,272);
			SubIDend++;	

			i=0;for(i=0;i<2;i++){
				UI.RElem[SubIDend].SimpleAdd(327+i*928,98,22,272,1f*UI.Sett_BtnOpac,4,100,960+22*i,70,22,272);
				SubIDend++;
			}
					
			UI.RElem[SubIDend].SimpleAdd(340,108,920,250,1,6,101,0,0,920,250);
			SubIDend++;
			


			// Three buttons 300 px apart. Their captions, in order, are UPLOAD at 816,420,
			// DOWNLOAD at 612,420 and CANCEL at 0,420.
			SubIDend+=UI.DefaultUIelem(2,368,398,264,58,SubIDend,1);
			SubIDend+=UI.DefaultUIelem(2,668,398,264,58,SubIDend,1);
			SubIDend+=UI.DefaultUIelem(2,968,398,264,58,SubIDend,1);

			UI.RElem[SubIDend].SimpleAdd(398,398,204,58,1,6,100,816,420,204,58);
			SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(698,398,204,58,1,6,100,612,420,204,58);
			SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(998,398,204,58,1,6,100,0,420,204,58);
			SubIDend++;
			
		}


		// Must run last, because it sets SubBtnIDend from the final SubIDend.
		SubScreenMOs();

	}




	/**
	 * Recomputes each label the current view needs. A label is drawn into its BMD[101] row only
	 * when it differs from the cached copy. The texture is uploaded once at the end if anything
	 * changed or if the caller passed true.
	 */
	public static void SubLabelTexts(boolean relem){


		// This caption never changes, so it is drawn once after SubScreenRnd has cleared the
		// cache, and later calls skip it.
		if(SubScreen==Sub_Login){
			SubScreenData[2]="<fs24>Store password locally for your next login?\n"+
				"Warning : not recomended on public devices."
			;
			// Every block follows the same order: update the cache, render into BMD[4], copy into
			// BMD[101], then mark the texture for upload.
			if(!SubScreenData[2].equals(SubScreenData_RND[2])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize=7;

				SubScreenData_RND[2]=SubScreenData[2];
				Txt.RenderText(SubScreenData_RND[2],-1,0,0,600,80,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,100,0,0,600,80);
				
				relem=true;
			}

		}




		// These views keep a username in field 0 and call ActFnc.InputToText with false;
		// ChangePass calls it with true, as for its other password fields.
		if(SubScreen==Sub_Login||SubScreen==Sub_Register||SubScreen==Sub_ResetPass){
			SubScreenData[0]=ActFnc.InputToText(0,false);
			if(!SubScreenData[0].equals(SubScreenData_RND[0])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize=7;

				SubScreenData_RND[0]=SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0],-1,0,0,620,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,0,0,0,620,40);
				
				relem=true;
			}
		}




		if(SubScreen==Sub_ChangePass){
			SubScreenData[0]=ActFnc.InputToText(0,true);
			if(!SubScreenData[0].equals(SubScreenData_RND[0])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize=7;

				SubScreenData_RND[0]=SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0],-1,0,0,620,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,0,0,0,620,40);
				
				relem=true;
			}
		}




		// Field 1 is a password in these views, written to BMD[101] row 50.
		if(SubScreen==Sub_Login||SubScreen==Sub_Register||SubScreen==Sub_ChangePass){
			SubScreenData[1]=ActFnc.InputToText(1,true);
			if(!SubScreenData[1].equals(SubScreenData_RND[1])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize=7;

				SubScreenData_RND[1]=SubScreenData[1];
				Txt.RenderText(SubScreenData_RND[1],-1,0,0,620,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,50,0,0,620,40);
				
				relem=true;
			}
		}

		// Field 2 is the repeated password in Register and the repeated new password in
		// ChangePass. Its row is 100, which in Login holds the store-password caption instead.
		if(SubScreen==Sub_Register||SubScreen==Sub_ChangePass){

			SubScreenData[2]=ActFnc.InputToText(2,true);
			if(!SubScreenData[2].equals(SubScreenData_RND[2])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize=7;

				SubScreenData_RND[2]=SubScreenData[2];
			
				Txt.RenderText(SubScreenData_RND[2],-1,0,0,620,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,100,0,0,620,40);
				
				relem=true;
			}
		}




		// Measures the text and removes characters from the front until it is 600 px wide or less,
		// so the end of a long email address stays visible. For example, an address measuring 640
		// px loses leading characters one at a time until it fits.
		if(SubScreen==Sub_ForgotUser){	
			SubScreenData[0]=ActFnc.InputToText(0,false);
			if(!SubScreenData[0].equals(SubScreenData_RND[0])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize=7;

				SubScreenData_RND[0]=SubScreenData[0];
				String txt=SubScreenData_RND[0];
				Txt.RenderText(txt,-1,0,0,2048,37,true,true);
				// Each pass re-renders in order to read Txt.TF_finWidth, and a final render at the
				// band size produces the copied pixels.
				while(Txt.TF_finWidth>600){
					txt=txt.substring(1);
					Txt.RenderText(txt,-1,0,0,2048,37,true,true);
				}
				Txt.RenderText(txt,-1,0,0,620,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,150,0,0,620,40);
				
				relem=true;
			}
		}



		// Same trimming as the forgotten-username view, applied to the email held in field 1 of
		// the reset view.
		if(SubScreen==Sub_ResetPass){
			SubScreenData[1]=ActFnc.InputToText(1,false);
			if(!SubScreenData[1].equals(SubScreenData_RND[1])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize=7;

				SubScreenData_RND[1]=SubScreenData[1];
				String txt=SubScreenData_RND[1];
				Txt.RenderText(txt,-1,0,0,2048,37,true,true);
				while(Txt.TF_finWidth>600){
					txt=txt.substring(1);
					Txt.RenderText(txt,-1,0,0,2048,37,true,true);
				}
				Txt.RenderText(txt,-1,0,0,620,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,150,0,0,620,40);
				
				relem=true;
			}
		}
		



		// Same trimming for the register view's email in field 3, drawn at row 150.
		if(SubScreen==Sub_Register){
			SubScreenData[3]=ActFnc.InputToText(3,false);
			if(!SubScreenData[3].equals(SubScreenData_RND[3])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize=7;

				SubScreenData_RND[3]=SubScreenData[3];
				String txt=SubScreenData_RND[3];
				Txt.RenderText(txt,-1,0,0,2048,37,true,true);
				while(Txt.TF_finWidth>600){
					txt=txt.substring(1);
					Txt.RenderText(txt,-1,0,0,2048,37,true,true);
				}
				Txt.RenderText(txt,-1,0,0,620,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,150,0,0,620,40);
				
				relem=true;
			}
		}




		// The prompt is picked from the keyboard layout and refined by view and focus. For
		// example, ChangePass with ActiveInput 1 asks for the new password.
		if(SubScreen==Sub_Login||SubScreen==Sub_Register||SubScreen==Sub_ForgotUser||SubScreen==Sub_ResetPass||SubScreen==Sub_ChangePass){
			if(KeybStatus==0){
				SubScreenData[4]="<fs24>type in your username";
					
			}
				

			if(KeybStatus==1){
				SubScreenData[4]="<fs24>type in your password";
				// In Register, focus on field 2 asks for the password again; focus on field 3 uses
				// keyboard 2 and so gets the email prompt.
				if(SubScreen==Sub_Register&&ActiveInput==2)SubScreenData[4]	="<fs24>type in your password again";
				if(SubScreen==Sub_ChangePass){
					if(ActiveInput==0)SubScreenData[4]="<fs24>type in your CURRENT password";
					if(ActiveInput==1)SubScreenData[4]="<fs24>type in your NEW password";
					if(ActiveInput==2)SubScreenData[4]="<fs24>type in your NEW password again";
				}
			}
				


			if(KeybStatus==2){
				SubScreenData[4]="<fs24>type in your email address";
			}

			// Checking the cache here covers every branch above, since each one writes only slot
			// 4.
			if(!SubScreenData[4].equals(SubScreenData_RND[4])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize=7;

				SubScreenData_RND[4]=SubScreenData[4];
				
			
				Txt.RenderText(SubScreenData_RND[4],-1,0,0,620,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,200,0,0,620,40);
					
				relem=true;
			}


		}	




		// A single upload covers every band changed in this call.
		if(relem)vrs.BMD[101].DrawToTxtr();	
	}




	/**
	 * Adds the fixed button over the rectangle of the bottom button that PreRnds created, with MO
	 * id 1. Its glow slot is MaxID, which PreRnds left free, so this must run after PreRnds.
	 */
	public static void MOinits(){
		int i=0;


		UI.IElem[0].SimpleAdd(668,922,264,58,1,MaxID,646,900,308,102,
			UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
		MaxID++;

		// View buttons start right after the fixed ones; with FixBtnCount 1 they begin at
		// IElem[1].
		BtnIDstart=FixBtnCount;
		BtnIDend=FixBtnCount;

		// Fixed glows start hidden, and RTinputs shows one only while its button is hovered.
		i=0;for(i=0;i<FixBtnCount;i++)UI.RElem[UI.IElem[i].GWid].Render=false;

			
	}




	/**
	 * Rebuilds the current view's buttons. Buttons with a glow get the next slot in the run after
	 * SubIDend; other buttons pass -1 as their glow index.
	 */
	private static void SubScreenMOs(){

		int i=0;

		// The previous view's buttons are switched off before BtnIDend is reset, which would
		// otherwise lose their range.
		i=0;for(i=BtnIDstart;i<BtnIDend;i++)UI.IElem[i].Active=false;
		BtnIDend=BtnIDstart;

		// Switches off glow slots from the new SubIDend up to the old SubBtnIDend. Slots below the
		// new SubIDend were just refilled by SubScreenData.
		i=0;for(i=SubIDend;i<SubBtnIDend;i++)UI.RElem[i].Active=false;
		SubBtnIDend=SubIDend;


		// MO ids pair with caption positions from SubScreenData: 10 is LOG IN, 11 REGISTER, 15 and
		// 16 the two lower buttons. When registering is hidden, the single centred button uses 10.
		if(SubScreen==Sub_Intro){
			if(!ActFnc.LoggedIn){
				if(ActFnc.ShowRegister){
					i=0;for(i=0;i<2;i++){
						UI.IElem[BtnIDend].SimpleAdd(518+300*i,398,264,58,10+i,SubBtnIDend,496+300*i,376,308,102,
						UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
						BtnIDend++;
						SubBtnIDend++;

						
					}
						
				}else{

					UI.IElem[BtnIDend].SimpleAdd(668,398,264,58,10,SubBtnIDend,646,376,308,102,
						UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
					BtnIDend++;
					SubBtnIDend++;
				}
				

				// Glow rectangles are 22 px up and left of each 264x58 button and 44 px larger,
				// for example 496,376 at 308x102 for a button at 518,398.
				i=0;for(i=0;i<2;i++){
					UI.IElem[BtnIDend].SimpleAdd(518+300*i,488,264,58,15+i,SubBtnIDend,496+300*i,466,308,102,
						UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
					BtnIDend++;
					SubBtnIDend++;

				}
 
		
			}else{

			
				// When confirmed, the second id is 12+1*2 = 14; otherwise it is 13. Each id thus
				// matches the caption SubScreenData drew on that button.
				if(ActFnc.ActConf){

					i=0;for(i=0;i<2;i++){
						UI.IElem[BtnIDend].SimpleAdd(518+300*i,398,264,58,12+i*2,SubBtnIDend,496+300*i,376,308,102,
							UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
						BtnIDend++;
						SubBtnIDend++;
							
					}
				}else{
					i=0;for(i=0;i<2;i++){
						UI.IElem[BtnIDend].SimpleAdd(518+300*i,398,264,58,12+i,SubBtnIDend,496+300*i,376,308,102,
						UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
						BtnIDend++;
						SubBtnIDend++;

						
					}
				}

			
			}

			
		}



		// Each row's 906-px wide area spans label and field, from 347 to 1253; ids 20 and 21 pick
		// the row and carry no glow.
		if(SubScreen==Sub_Login){
			i=0;for(i=0;i<2;i++){
				UI.IElem[BtnIDend].SimpleAdd(347,100+70*i,906,58,20+i,-1,0,0,0,0,0,0,0,0,0,0,0);
				BtnIDend++;
			}
			


			i=0;for(i=0;i<2;i++){
				// Ids 30 and 31 are the confirm and cancel buttons; Register, ForgotUser,
				// ResetPass, ChangePass and the first two sync buttons reuse them.
				UI.IElem[BtnIDend].SimpleAdd(518+300*i,398,264,58,30+i,SubBtnIDend,496+300*i,376,308,102,
					UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
				BtnIDend++;
				SubBtnIDend++;
			}



			// Id 40 covers the store-password toggle with a few pixels of margin and has no glow.
			UI.IElem[BtnIDend].SimpleAdd(1056,261,68,92,40,-1,0,0,0,0,0,0,0,0,0,0,0);
			BtnIDend++;

			

			// Key buttons come last, so their glow slots follow the two button glows.
			KeyboardData(false);
			
		}
		



		// Four row areas, ids 20 to 23, matching the four field rows built in SubScreenData.
		if(SubScreen==Sub_Register){
			i=0;for(i=0;i<4;i++){
				UI.IElem[BtnIDend].SimpleAdd(347,100+70*i,906,58,20+i,-1,0,0,0,0,0,0,0,0,0,0,0);
				BtnIDend++;
			}
			


			i=0;for(i=0;i<2;i++){
				UI.IElem[BtnIDend].SimpleAdd(518+300*i,398,264,58,30+i,SubBtnIDend,496+300*i,376,308,102,
					UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
				BtnIDend++;
				SubBtnIDend++;
			}

			KeyboardData(false);
			
		}
		



		// No row areas are added, since this view has only one field.
		if(SubScreen==Sub_ForgotUser){


			i=0;for(i=0;i<2;i++){
				UI.IElem[BtnIDend].SimpleAdd(518+300*i,398,264,58,30+i,SubBtnIDend,496+300*i,376,308,102,
					UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
				BtnIDend++;
				SubBtnIDend++;
			}

			KeyboardData(false);

		}


					

		// Two row areas, for username and email.
		if(SubScreen==Sub_ResetPass){
			i=0;for(i=0;i<2;i++){
				UI.IElem[BtnIDend].SimpleAdd(347,100+70*i,906,58,20+i,-1,0,0,0,0,0,0,0,0,0,0,0);
				BtnIDend++;
			}
			


			i=0;for(i=0;i<2;i++){
				UI.IElem[BtnIDend].SimpleAdd(518+300*i,398,264,58,30+i,SubBtnIDend,496+300*i,376,308,102,
					UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
				BtnIDend++;
				SubBtnIDend++;
			}

			KeyboardData(false);

		}





		// Three row areas, ids 20 to 22, one per password field.
		if(SubScreen==Sub_ChangePass){


			i=0;for(i=0;i<3;i++){
				UI.IElem[BtnIDend].SimpleAdd(347,100+70*i,906,58,20+i,-1,0,0,0,0,0,0,0,0,0,0,0);
				BtnIDend++;
			}
			


			i=0;for(i=0;i<2;i++){
				UI.IElem[BtnIDend].SimpleAdd(518+300*i,398,264,58,30+i,SubBtnIDend,496+300*i,376,308,102,
					UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
				BtnIDend++;
				SubBtnIDend++;
			}

			KeyboardData(false);

		}





		// Ids 30, 31 and 32 follow the UPLOAD, DOWNLOAD and CANCEL captions, from left to right.
		if(SubScreen==Sub_SyncData){

			
			i=0;for(i=0;i<3;i++){
				// Glows start 22 px to the left of each button, at 346+300*i.
				UI.IElem[BtnIDend].SimpleAdd(368+300*i,398,264,58,30+i,SubBtnIDend,346+300*i,376,308,102,
						UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
				BtnIDend++;
				SubBtnIDend++;
			}
					
		}



	}




	/**
	 * With true, appends glyph render elements for the current layout at SubIDend; with false,
	 * appends matching key buttons, sets their glows and rebuilds KeyMoConversion. Both passes
	 * must follow the same layout, because each glyph must sit under its button.
	 */
	private static void KeyboardData(boolean rel){

		int i=0;
		// Keys are 54 px apart. Each glyph is drawn at 107+54*i, centring its 32-px width in the
		// 50-px button at 98+54*i.
		if(rel){
			if(KeybStatus==0||KeybStatus==1||KeybStatus==2){
				i=0;for(i=0;i<26;i++){
					// Lowercase row from atlas x 4 and uppercase row from x 1028, both read as
					// 32-px cells.
					UI.RElem[SubIDend].SimpleAdd(107+54*i,575,32,40,1,6,100,4+32*i,560,32,40);
					SubIDend++;
				}
					
				i=0;for(i=0;i<26;i++){
					UI.RElem[SubIDend].SimpleAdd(107+54*i,635,32,40,1,6,100,1028+32*i,560,32,40);
					SubIDend++;
				}

			}


					
			// Username layout: ten digits centred from 485, then the underscore glyph at 1444 and
			// the delete glyph at 1700.
			if(KeybStatus==0){
					
				i=0;for(i=0;i<10;i++){
					UI.RElem[SubIDend].SimpleAdd(485+54*i,695,32,40,1,6,100,4+32*i,600,32,40);
					SubIDend++;
				}


				UI.RElem[SubIDend].SimpleAdd(1025,695,32,40,1,6,100,1444,600,32,40);
				SubIDend++;

				UI.RElem[SubIDend].SimpleAdd(1065,695,60,40,1,6,100,1700,600,60,40);
				SubIDend++;

			}
			


			// Password and email layouts share a 26-key third row: 10 digits and 16 symbols, with
			// some atlas symbols skipped.
			if(KeybStatus==1||KeybStatus==2){


				i=0;for(i=0;i<10;i++){
					UI.RElem[SubIDend].SimpleAdd(107+54*i,695,32,40,1,6,100,4+32*i,600,32,40);
					SubIDend++;
				}


				// Symbol cells 0 to 5 are read from 1028, cells 7 and 8 from 1252, cells 10 to 13
				// from 1348 and cells 15 to 18 from 1508. That gives 6+2+4+4 = 16 symbols, in the
				// order of ks below.
				i=0;for(i=0;i<6;i++){
					UI.RElem[SubIDend].SimpleAdd(647+54*i,695,32,40,1,6,100,1028+32*i,600,32,40);
					SubIDend++;
				}


				i=0;for(i=0;i<2;i++){
					UI.RElem[SubIDend].SimpleAdd(971+54*i,695,32,40,1,6,100,1252+32*i,600,32,40);
					SubIDend++;
				}

				i=0;for(i=0;i<4;i++){
					UI.RElem[SubIDend].SimpleAdd(1079+54*i,695,32,40,1,6,100,1348+32*i,600,32,40);
					SubIDend++;

					UI.RElem[SubIDend].SimpleAdd(1295+54*i,695,32,40,1,6,100,1508+32*i,600,32,40);
					SubIDend++;
				}


				// Password fourth row: nine race-name glyphs, eight energy-name glyphs, then
				// delete, matching the 18 key buttons and codes 1000 to 1016.
				if(KeybStatus==1){
					i=0;for(i=0;i<9;i++){
						UI.RElem[SubIDend].SimpleAdd(323+54*i,755,32,40,1,6,100,324+32*i,600,32,40);
						SubIDend++;
					}

					i=0;for(i=0;i<8;i++){
						UI.RElem[SubIDend].SimpleAdd(809+54*i,755,32,40,1,6,100,612+32*i,600,32,40);
						SubIDend++;
					}


					UI.RElem[SubIDend].SimpleAdd(1227,755,60,40,1,6,100,1700,600,60,40);
					SubIDend++;

				}else{
					// Email fourth row: the two cells read from 1636 and 1668, then delete,
					// matching three key buttons and ks[16], ks[17] and 999.
					i=0;for(i=0;i<2;i++){
						UI.RElem[SubIDend].SimpleAdd(701+54*i,755,32,40,1,6,100,1636+32*i,600,32,40);
						SubIDend++;

					}

					UI.RElem[SubIDend].SimpleAdd(794,755,60,40,1,6,100,1700,600,60,40);
					SubIDend++;
				}

			}

			// Skips the button pass, so a rendering call never adds interactive elements.
			return;
		}
	



		// Key buttons get MO ids from 100 upward in layout order: 100 to 125 lowercase, 126 to 151
		// uppercase, then 152 onward. Each KeyMoConversion entry is listed in that same order.
		if(KeybStatus==0||KeybStatus==1||KeybStatus==2){
			i=0;for(i=0;i<26;i++){
				// Each glow is 102x102 at 26 px above and left of the key, for example 72,544 for
				// a key at 98,570.
				UI.IElem[BtnIDend].SimpleAdd(98+54*i,570,50,50,100+i,SubBtnIDend,72+54*i,544,102,102,
					UI.Sett_GlwOpac*0.5f,9,100,1151,445,49,49);
				BtnIDend++;
				SubBtnIDend++;
			}
						

			// The uppercase row shares the spacing, at y 630.
			i=0;for(i=0;i<26;i++){
				UI.IElem[BtnIDend].SimpleAdd(98+54*i,630,50,50,126+i,SubBtnIDend,72+54*i,604,102,102,
					UI.Sett_GlwOpac*0.5f,9,100,1151,445,49,49);
				BtnIDend++;
				SubBtnIDend++;
			}
						

		}



		// Twelve keys (ids 152 to 163): ten digits, underscore and delete, giving 26+26+12 = 64
		// codes.
		if(KeybStatus==0){

			i=0;for(i=0;i<12;i++){
				UI.IElem[BtnIDend].SimpleAdd(476+54*i,690,50,50,152+i,SubBtnIDend,450+54*i,664,102,102,
					UI.Sett_GlwOpac*0.5f,9,100,1151,445,49,49);
				BtnIDend++;
				SubBtnIDend++;
			}



			// Lowercase codes come from 97+i and uppercase from 65+i, in the same order as the
			// glyph rows; digits from 48+i fill entries 52 to 61.
			KeyMoConversion=new int[64];



			i=0;for(i=0;i<26;i++){
				KeyMoConversion[i]=97+i;
			}

			i=0;for(i=0;i<26;i++){
				KeyMoConversion[i+26]=65+i;
			}

			i=0;for(i=0;i<10;i++){
				KeyMoConversion[i+52]=48+i;
			}

			KeyMoConversion[62]=95;//underscore

			// The last key is delete; the 999 marker matches the delete glyph at 1700.
			KeyMoConversion[63]=999;

		}



		// Third row of 26 keys (ids 152 to 177) and fourth row of 18 (ids 178 to 195), giving
		// 26+26+26+18 = 96 codes.
		if(KeybStatus==1){

			i=0;for(i=0;i<26;i++){
				UI.IElem[BtnIDend].SimpleAdd(98+54*i,690,50,50,152+i,SubBtnIDend,72+54*i,664,102,102,
					UI.Sett_GlwOpac*0.5f,9,100,1151,445,49,49);
				BtnIDend++;
				SubBtnIDend++;
			}



			// These 18 keys start at 314, 9 px left of the first name glyph at 323, and run past
			// the delete glyph at 1227.
			i=0;for(i=0;i<18;i++){
				UI.IElem[BtnIDend].SimpleAdd(314+54*i,750,50,50,178+i,SubBtnIDend,288+54*i,724,102,102,
					UI.Sett_GlwOpac*0.5f,9,100,1151,445,49,49);
				BtnIDend++;
				SubBtnIDend++;
			}

					
			// Character codes of the sixteen symbol keys, in the same left-to-right order as their
			// glyphs in the third row.
			int[] ks={33,35,36,37,38,39,43,45,61,63,94,95,123,124,125,126};


			// Layout of the entries: 0 to 61 letters and digits, 62 to 77 symbols, 78 to 94 name
			// keys, 95 delete.
			KeyMoConversion=new int[96];


				
			i=0;for(i=0;i<26;i++){
				KeyMoConversion[i]=97+i;
			}

			i=0;for(i=0;i<26;i++){
				KeyMoConversion[i+26]=65+i;
			}

			i=0;for(i=0;i<10;i++){
				KeyMoConversion[i+52]=48+i;
			}

			i=0;for(i=0;i<16;i++){
				KeyMoConversion[i+62]=ks[i];
			}


			// Name keys get codes 1000 to 1016 rather than character codes, so their keys can be
			// told apart from typed characters.
			i=0;for(i=0;i<17;i++){
				KeyMoConversion[i+78]=1000+i;
			}

			KeyMoConversion[95]=999;//delete

		}

		// Third row of 26 keys plus a 3-key fourth row (ids 178 to 180), giving 26+26+26+3 = 81
		// codes.
		if(KeybStatus==2){

			i=0;for(i=0;i<26;i++){
				UI.IElem[BtnIDend].SimpleAdd(98+54*i,690,50,50,152+i,SubBtnIDend,72+54*i,664,102,102,
					UI.Sett_GlwOpac*0.5f,9,100,1151,445,49,49);
				BtnIDend++;
				SubBtnIDend++;
			}


			i=0;for(i=0;i<3;i++){
				UI.IElem[BtnIDend].SimpleAdd(692+54*i,750,50,50,178+i,SubBtnIDend,666+54*i,724,102,102,
					UI.Sett_GlwOpac*0.5f,9,100,1151,445,49,49);
				BtnIDend++;
				SubBtnIDend++;
			}


					
			// The sixteen symbol codes of the password layout plus two more, for the two extra
			// glyphs of the email fourth row.
			int[] ks={33,35,36,37,38,39,43,45,61,63,94,95,123,124,125,126,46,64};



				
			// Entries 62 to 79 hold the eighteen symbols, and entry 80 holds delete.
			KeyMoConversion=new int[81];


				
			i=0;for(i=0;i<26;i++){
				KeyMoConversion[i]=97+i;
			}

			i=0;for(i=0;i<26;i++){
				KeyMoConversion[i+26]=65+i;
			}

			i=0;for(i=0;i<10;i++){
				KeyMoConversion[i+52]=48+i;
			}

			i=0;for(i=0;i<18;i++){
				KeyMoConversion[i+62]=ks[i];
			}


			KeyMoConversion[80]=999;//delete

		}


	}




	/**
	 * Called each frame. Hides every button glow and then shows only the first hovered one. It
	 * also shows or hides the lower panel, moves the input arrows and sets the store-password
	 * toggle image.
	 */
	public static void RTinputs(){
		int i=0;


		//reset btns
		i=0;for(i=0;i<BtnIDend;i++){
			 // Buttons without a glow have GWid -1 and are skipped, so no element is indexed at
			 // -1.
			 if(UI.IElem[i].GWid>=0){
				UI.RElem[UI.IElem[i].GWid].Render=false;
			}
		}

		//enable hovered btn
		i=0;for(i=0;i<BtnIDend;i++){
			// The break stops at the first active button whose MO id equals vrs.MouseOver, so
			// overlapping buttons light only one glow.
			if(UI.IElem[i].Active&&UI.IElem[i].HasMO){
				if(vrs.MouseOver==UI.IElem[i].MOid){
					if(UI.IElem[i].GWid>=0){
						UI.RElem[UI.IElem[i].GWid].Render=true;
						break;
						
					}
				}
			}
		}

	

		// The eleven elements from MainBox (lower panel, field frame, keyboard panel and edges)
		// are shown only in views that have input fields.
		if(SubScreen!=Sub_Intro&&SubScreen!=Sub_SyncData){
			i=0;for(i=0;i<11;i++)UI.RElem[MainBox+i].Render=true;
		}else{
			i=0;for(i=0;i<11;i++)UI.RElem[MainBox+i].Render=false;
		}
			


		if(SubScreen==Sub_Login||SubScreen==Sub_Register||SubScreen==Sub_ChangePass||SubScreen==Sub_ForgotUser||SubScreen==Sub_ResetPass){
			// Rows are 70 px apart, so focus on field 2 puts both arrows at y 244.
			UI.RElem[InpArrow].Ry=104+70*ActiveInput;
			UI.RElem[InpArrow+1].Ry=104+70*ActiveInput;

		}


		if(SubScreen==Sub_Login){
			// 1810 and 1860 are the two toggle images that PreRnds draws with DrawPix.
			if(StorePWD)UI.RElem[PWDtoggle].Sx=1810;
			else UI.RElem[PWDtoggle].Sx=1860;
		}


	}




	/**
	 * Draws the screen's first 400 render elements in ascending layer order, grouped by source
	 * texture within a layer. If a dialog is open, it then draws the dialog's elements and glows
	 * over a fading black overlay.
	 */
	public static void RTrender(SpriteBatch batch){
		int i=0;
		int j=0;
		int k=0;
	
		float CurrOpac=1;

		// The batch colour is reset so opacity left over from earlier drawing does not tint these
		// elements.
		if(batch.getColor().a!=1)	batch.setColor(1,1,1,1);

		boolean found=false;

		int lCtr=0;
		int[] lays=new int[50];
		// Unused layer slots hold 51, so that after sorting the collected layers come first and
		// the loop stops at lCtr.
		i=0;for(i=0;i<50;i++)lays[i]=51;



		int sCtr=0;
		int[] srcs=new int[113];
		// Sized to hold at most 113 distinct source indexes; -1 marks an empty slot.
		i=0;for(i=0;i<113;i++)srcs[i]=-1;



		int eCtr=0;
		int[] eles=new int[400];
		i=0;for(i=0;i<400;i++)eles[i]=-1;



		// Only the first 400 elements are gathered, and each distinct Layer and Src is recorded
		// once through a linear search.
		i=0;for(i=0;i<400;i++){
			if(UI.RElem[i].Active&&UI.RElem[i].Render){		
				eles[eCtr]=i;
				eCtr++;

				k=UI.RElem[i].Layer;
				found=false;
				j=0;for(j=0;j<lCtr;j++){
					if(lays[j]==k){
						found=true;
						break;
					}
				}
				if(!found){
					lays[lCtr]=k;
					lCtr++;
				}


				k=UI.RElem[i].Src;
				found=false;
				j=0;for(j=0;j<sCtr;j++){	
					if(srcs[j]==k){
						found=true;
						break;
					}
				}
				if(!found){
					srcs[sCtr]=k;	
					sCtr++;
				}
			}
		}
		// Sorting puts lower layers first, so later layers are drawn over earlier ones.
		Arrays.sort(lays);

		// Counts are published through vrs for use outside this method.
		vrs.UI_EleCtr=eCtr;
		vrs.UI_LayCtr=lCtr;
		vrs.UI_SrcCtr=sCtr;



		int x=0,y=0,w=0,h=0,srcX=0,srcY=0,srcW=0,srcH=0;

		int l=0,s=0,e=0;
		// Every layer pairs with every source, and all elements matching both are drawn, so draws
		// that share a texture run one after another.
		for(l=0;l<lCtr;l++){	
		for(s=0;s<sCtr;s++){
		for(e=0;e<eCtr;e++){
			if(UI.RElem[eles[e]].Src==srcs[s]&&UI.RElem[eles[e]].Layer==lays[l]){
				x=UI.RElem[eles[e]].Rx;
				// Converts top-down Ry to the batch's bottom-up y on a 1000-unit height. For
				// example, the bottom button at Ry 922 with Rh 58 lands at y 20.
				y=1000-UI.RElem[eles[e]].Ry-UI.RElem[eles[e]].Rh;
				w=UI.RElem[eles[e]].Rw;
				h=UI.RElem[eles[e]].Rh;
				srcX=UI.RElem[eles[e]].Sx;
				srcY=UI.RElem[eles[e]].Sy;
				srcW=UI.RElem[eles[e]].Sw;
				srcH=UI.RElem[eles[e]].Sh;

				// The batch colour changes only when opacity differs from the last one set, so
				// runs of equal opacity share one setColor call.
				if(CurrOpac!=UI.RElem[eles[e]].Opac){
					CurrOpac=UI.RElem[eles[e]].Opac;
					batch.setColor(1,1,1,CurrOpac);
				}	

				// The scaling and flipping draw is used only when size differs from the source
				// rectangle or a flip is set; otherwise a plain region draw is used.
				if(w!=srcW||h!=srcH||UI.RElem[eles[e]].FlipH||UI.RElem[eles[e]].FlipV){
					batch.draw(vrs.BMD[srcs[s]].Txtr,x,y,w,h,srcX,srcY,srcW,srcH,UI.RElem[eles[e]].FlipH,UI.RElem[eles[e]].FlipV);
				}else{
					batch.draw(vrs.BMD[srcs[s]].Txtr,x,y,srcX,srcY,w,h);
				}
				
			}
		}
		}
		}

		CurrOpac=1;
		batch.setColor(1,1,1,CurrOpac);



		// vrs.DialogFade sets the alpha of a full-camera black overlay drawn before the dialog, so
		// the screen beneath is dimmed.
		if(vrs.DialogBox>0){
			batch.setColor(1,1,1,vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver,0,0,vrs.camW,vrs.camH);
			batch.setColor(1,1,1,1);


			CurrOpac=1;

			// dialog elements start after the 400 screen elements
			int e2=400;
			// Dialog elements are drawn in index order up to Dia.RelemID with no layer sort, and
			// only Render is checked, not Active.
			while(e2<Dia.RelemID){
				
				if(UI.RElem[e2].Render){

					x=UI.RElem[e2].Rx;
					y=1000-UI.RElem[e2].Ry-UI.RElem[e2].Rh;
					w=UI.RElem[e2].Rw;
					h=UI.RElem[e2].Rh;
					srcX=UI.RElem[e2].Sx;
					srcY=UI.RElem[e2].Sy;
					srcW=UI.RElem[e2].Sw;
					srcH=UI.RElem[e2].Sh;

					if(CurrOpac!=UI.RElem[e2].Opac){
						CurrOpac=UI.RElem[e2].Opac;
						batch.setColor(1,1,1,CurrOpac);
					}	

					if(w!=srcW||h!=srcH||UI.RElem[e2].FlipH||UI.RElem[e2].FlipV){
						batch.draw(vrs.BMD[UI.RElem[e2].Src].Txtr,x,y,w,h,srcX,srcY,srcW,srcH,UI.RElem[e2].FlipH,UI.RElem[e2].FlipV);
					}else{
						batch.draw(vrs.BMD[UI.RElem[e2].Src].Txtr,x,y,srcX,srcY,w,h);
					}

				}//if render
				e2++;
			}//while


			// Dialog buttons use MO ids 900 upward, with ten values per button in Dia.DiaMos.
			// Entries 4 and 5 give position, 6 and 7 the source corner, and 8 and 9 the source
			// size, which is drawn at twice that size.
			i=0;for(i=0;i<Dia.DiaMoCtr;i++){
			
				if(vrs.MouseOver==900+i){
					
					batch.setColor(1,1,1,UI.Sett_GlwOpac*0.5f);
					// The y flip subtracts a fixed 102 rather than the drawn height, so the glow
					// is placed on the assumption of that height.
					batch.draw(vrs.BMD[6].Txtr,Dia.DiaMos[10*i+4],1000-Dia.DiaMos[10*i+5]-102,
					Dia.DiaMos[10*i+8]*2,Dia.DiaMos[10*i+9]*2,Dia.DiaMos[10*i+6],Dia.DiaMos[10*i+7],
					Dia.DiaMos[10*i+8],Dia.DiaMos[10*i+9],false,false);
						
				}
			}
				
			batch.setColor(1,1,1,1);

	
		}

	}




	/**
	 * Releases the images of the two bitmaps this screen prepares in ScreenInits.
	 */
	public static void CleanUp(){
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		
	}

}
