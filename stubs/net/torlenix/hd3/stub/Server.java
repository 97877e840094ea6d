/*
 * Answers each POST by the file name at the end of its path, after splitting the form body into
 * URL-decoded fields; an unknown name gives 404 with an empty body. Every answer is built from
 * blocks encrypted with the four seed characters of the request's c field, and most blocks are led
 * by a two-char length from B2. Every session call except a successful password change hands out a
 * new 32-char key, which the next call must send. Accounts are keyed by decrypted user name in one
 * map that all handlers share.
 */
package net.torlenix.hd3.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.io.Cry;
import net.torlenix.hd3.vrs;

/*
 * Stand-in for the game's web server, for local runs and tests. Not the game's server: it answers
 * the ten scripts by the last part of the path (hd3v version check, n events, r l u p s e w d
 * account and cloud save) in the wire format the game reads, with the game's own Cry and Msc.
 * Accounts, sessions and uploaded saves live in memory until it stops; the events are a short
 * fixed list timed from its start. It sends no mail: it prints what it would mail, and a resent
 * confirmation counts as followed. Listens on localhost only.
 *   java -cp <game classes>:<gdx jar>:<stub classes> net.torlenix.hd3.stub.Server [port]
 * and the game started with -Dhd3.server=http://localhost:<port>/
 */
public class Server
{
	static class Acct {String Name, Pwd, Mail, Key, Save = "", SaveDate = ""; boolean Conf; long SaveTime = -1;}

	static final HashMap<String, Acct> Accts = new HashMap<String, Acct>();
	static final SecureRandom Rng = new SecureRandom();
	static final long Start = System.currentTimeMillis();

	// id, type (1 ambush, 2 blueprint), subtype, level, race, seed, start and length in minutes from the stand-in's start
	static final int[][] Events = {{1, 1, 0, 20, 0, 101, 0, 10080}, {2, 1, 1, 30, 3, 202, 0, 10080}, {3, 2, 0, 25, 5, 303, 60, 1440}};

	// status codes: sccs nodt user mail lgnC lgnU wrng umls noml pmls invd lout cmls conf
	static final int Sccs = 7389980, Nodt = 6128477, User = 7979931, Mail = 5809301, LgnC = 5572070, LgnU = 5572088, Wrng = 8500688;
	static final int Umls = 7955804, Noml = 6129045, Pmls = 6645084, Invd = 4814797, Lout = 5605277, Cmls = 3237212, Conf = 3245519;

	public static void main(String[] args) throws Exception
	{
		// the digit table Init.InitGame builds
		String b = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_-";
		vrs.B64 = new String[64];
		for(int i = 0; i < 64; i++){vrs.B64[i] = b.substring(i, i + 1);}
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.createContext("/", Server::Handle);
		s.start();
		System.out.println("game-server stand-in on http://localhost:" + port + "/");
	}

	// one request at a time: the server's default executor is its own single thread
	static void Handle(HttpExchange x) throws java.io.IOException
	{
		HashMap<String, String> f = new HashMap<String, String>();
		for(String p : new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
		{
			int i = p.indexOf('=');
			if(i > 0){f.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));}
		}
		String path = x.getRequestURI().getPath();
		String c = f.getOrDefault("c", "");
		String ans = null;
		switch(path.substring(path.lastIndexOf('/') + 1))
		{
			case "hd3v.php" -> ans = Version();
			case "n.php" -> ans = Events(c);
			case "r.php" -> ans = Register(c, Field(f.get("u")), Field(f.get("p")), Field(f.get("e")));
			case "l.php" -> ans = Login(c, Field(f.get("u")), Field(f.get("p")));
			case "u.php" -> ans = ForgotUser(c, Field(f.get("e")));
			case "p.php" -> ans = ResetPass(c, Field(f.get("u")), Field(f.get("e")));
			case "s.php", "e.php", "w.php", "d.php" -> ans = Session(path.charAt(path.length() - 5), c, f);
		}
		byte[] out = ans == null ? new byte[0] : ans.getBytes(StandardCharsets.UTF_8);
		x.sendResponseHeaders(ans == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		try(OutputStream o = x.getResponseBody()){o.write(out);}
	}

	// latest and minimum version, then the message shown under the mail icon; own seeds in front
	static String Version()
	{
		String c = F2(Rng.nextInt(4095) + 1) + F2(Rng.nextInt(4095) + 1);
		return c + R(c, "313010 313010 This game is connected to the local game-server stand-in.");
	}

	// the fixed events that have not ended: 25 chars each, minutes to the start and length before it, since the start and to the end after it
	static String Events(String c)
	{
		long now = (System.currentTimeMillis() - Start) / 60000;
		String dat = "";
		int n = 0;
		for(int[] e : Events)
		{
			long to = e[6] - now, end = e[6] + e[7] - now;
			if(end <= 0){continue;}
			dat += B3(R(c, Msc.FixEncrLen(e[0], 4) + Msc.FixEncr(to > 0 ? 0 : 1) + Msc.FixEncrLen(e[1], 2) + Msc.FixEncrLen(313010, 4)
				+ Msc.FixEncrLen(e[2], 2) + Msc.FixEncrLen(e[3], 2) + Msc.FixEncr(e[4]) + Msc.FixEncrLen(e[5], 3)
				+ Msc.FixEncrLen((int)Math.abs(to), 3) + Msc.FixEncrLen((int)(to > 0 ? e[7] : end), 3)));
			n++;
		}
		if(n == 0){return B2(St(c, Nodt));}
		return B2(St(c, Sccs)) + Msc.FixEncr(n) + dat;
	}

	static String Register(String c, String u, String p, String e)
	{
		if(Accts.containsKey(u)){return St(c, User);}
		for(Acct a : Accts.values()){if(a.Mail.equals(e)){return St(c, Mail);}}
		Acct a = new Acct(); a.Name = u; a.Pwd = p; a.Mail = e;
		Accts.put(u, a);
		System.out.println("mail to " + e + ": confirm the account " + u);
		return St(c, Sccs);
	}

	// key, date of the last upload and minutes since it (-1: none) after the status
	static String Login(String c, String u, String p)
	{
		Acct a = Accts.get(u);
		if(a == null || !a.Pwd.equals(p)){return B2(St(c, Wrng));}
		a.Key = Key();
		long min = a.SaveTime < 0 ? -1 : (System.currentTimeMillis() - a.SaveTime) / 60000;
		return B2(St(c, a.Conf ? LgnC : LgnU)) + B2(R(c, a.Key)) + B2(R(c, a.SaveDate)) + B2(R(c, "" + min));
	}

	static String ForgotUser(String c, String e)
	{
		for(Acct a : Accts.values())
		{
			if(a.Mail.equals(e)){System.out.println("mail to " + e + ": your user name is " + a.Name); return St(c, Umls);}
		}
		return St(c, Noml);
	}

	// a new password of 8 letters and digits, stored in the game's 2-chars-a-symbol form
	static String ResetPass(String c, String u, String e)
	{
		Acct a = Accts.get(u);
		if(a == null || !a.Mail.equals(e)){return St(c, Invd);}
		String pw = "", b = "";
		for(int i = 0; i < 8; i++)
		{
			char ch = "abcdefghijkmnpqrstuvwxyz23456789".charAt(Rng.nextInt(32));
			pw += ch; b += F2(ch);
		}
		a.Pwd = b;
		System.out.println("mail to " + e + ": new password for " + u + " is " + pw);
		return St(c, Pmls);
	}

	// s change password, e resend confirmation, w download, d upload: all need the login's key
	static String Session(char s, String c, HashMap<String, String> f)
	{
		Acct a = Accts.get(Field(f.get("u")));
		if(a == null || a.Key == null || !a.Key.equals(Field(f.get("k")))){return B2(St(c, Lout));}
		if(s == 's')
		{
			if(!a.Pwd.equals(Field(f.get("p")))){a.Key = Key(); return B2(St(c, Wrng)) + R(c, a.Key);}
			a.Pwd = Field(f.get("n")); a.Key = null;
			return B2(St(c, Sccs));
		}
		a.Key = Key();
		if(s == 'e')
		{
			if(a.Conf){return B2(St(c, Conf)) + R(c, a.Key);}
			System.out.println("mail to " + a.Mail + ": confirm the account " + a.Name);
			a.Conf = true;
			return B2(St(c, Cmls)) + R(c, a.Key);
		}
		if(s == 'w')
		{
			if(a.Save.isEmpty()){return B2(St(c, Nodt)) + B2(R(c, a.Key));}
			return B2(St(c, Sccs)) + B2(R(c, a.Key)) + a.Save;
		}
		a.Save = f.getOrDefault("s", "");
		a.SaveTime = System.currentTimeMillis();
		a.SaveDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.SaveTime));
		return B2(St(c, Sccs)) + B2(R(c, a.Key)) + B2(R(c, a.SaveDate));
	}

	// a request field: 2-char iv seed, 2-char key seed, ciphertext
	static String Field(String f)
	{
		if(f == null || f.length() < 4){return "";}
		Cry.Init(Cry.SeedToIV(Msc.FixDecr(f.substring(0, 2))), Cry.SeedToIV(Msc.FixDecr(f.substring(2, 4))));
		return Cry.Decr(f.substring(4));
	}
	// an answer block, encrypted with the request's seeds c
	static String R(String c, String dat)
	{
		Cry.Init(Cry.SeedToIV(Msc.FixDecr(c.substring(0, 2))), Cry.SeedToIV(Msc.FixDecr(c.substring(2, 4))));
		return Cry.Encr(dat);
	}
	// a 12-char status block, the code in chars 4-7
	static String St(String c, int code){return R(c, "0000" + Msc.FixEncr(code) + "0000");}
	static String F2(int n){return Msc.FixEncrLen(n, 2);}
	static String B2(String dat){return F2(dat.length()) + dat;}
	static String B3(String dat){return Msc.FixEncrLen(dat.length(), 3) + dat;}
	static String Key()
	{
		String k = "";
		for(int i = 0; i < 32; i++){k += vrs.B64[Rng.nextInt(64)];}
		return k;
	}
}
