/*
 * Supplies four parallel tables for a provider list: drawable icon ids, descriptions, login URLs
 * and display names, each 73 entries long, where one index names the same provider in every table.
 * Slots 0 and 1 are reserved: their names come from the two arguments of getProviderNames, their
 * descriptions and URLs are empty strings, and their icons are the calls and contacts drawables.
 * From index 2 on, every table lists the same mail providers in the same order, so Gmail sits at
 * index 2 and the Vodafone entry at 72. Each getter builds its array independently, so they can be
 * called in any order.
 */
package info.myapp.allemailaccess.utilities;

import info.myapp.allemailaccess.R;

/**
 * Holds no state; every member is static and only returns constant data, so callers use the class
 * name and need no instance.
 */
public class ProviderContent
{
	// Drawable resource ids, index-aligned with the names, descriptions and urls
	public static int[] getProviderIcons() {
		// A new array is created on every call, so a caller may reorder or overwrite its copy
		// without affecting the next call. Some drawables repeat for distinct providers:
		// ic_provider_rediff_mail fills indices 10 and 11, and ic_provider_gmail fills 2, 58 and
		// 60, so an icon alone does not identify a provider.
		return new int[]{
				R.drawable.ic_provider_calls, R.drawable.ic_provider_contacts, R.drawable.ic_provider_gmail,
				R.drawable.ic_provider_yahoo_mail, R.drawable.ic_provider_aol_mail, R.drawable.ic_provider_zoho,
				R.drawable.ic_provider_office_365, R.drawable.ic_provider_hush_mail, R.drawable.ic_provider_mail_com,
				R.drawable.ic_provider_outlook_hotmail, R.drawable.ic_provider_rediff_mail, R.drawable.ic_provider_rediff_mail,
				R.drawable.ic_provider_gmx, R.drawable.ic_provider_comcast, R.drawable.ic_provider_web_de,
				R.drawable.ic_provider_qq_mail, R.drawable.ic_provider_virgin_mail, R.drawable.ic_provider_webmail_international,
				R.drawable.ic_provider_in_mail, R.drawable.ic_provider_inbox_mail, R.drawable.ic_provider_at_t_webmail,
				R.drawable.ic_provider_libero_mail, R.drawable.ic_provider_yandex_mail, R.drawable.ic_provider_godaddy,
				R.drawable.ic_provider_optimum_mail, R.drawable.ic_provider_india_mail, R.drawable.ic_provider_tiscali_it_mail,
				R.drawable.ic_provider_juno_mail, R.drawable.ic_provider_poczta_interia, R.drawable.ic_provider_berlin_mail,
				R.drawable.ic_provider_earthlink_mail, R.drawable.ic_provider_fast_mail, R.drawable.ic_provider_go2mail,
				R.drawable.ic_provider_iinet_mail, R.drawable.ic_provider_kpn_mail, R.drawable.ic_provider_lycos_mail,
				R.drawable.ic_provider_mail2world_mail, R.drawable.ic_provider_netzero_webmail_international, R.drawable.ic_provider_o2_mail,
				R.drawable.ic_provider_poczta_onet, R.drawable.ic_provider_rackspace_mail, R.drawable.ic_provider_arcor_mail,
				R.drawable.ic_provider_telus_mail, R.drawable.ic_provider_alpikom_mail, R.drawable.ic_provider_bt_mail,
				R.drawable.ic_provider_one_mail, R.drawable.ic_provider_centrum_mail, R.drawable.ic_provider_sapo_mail,
				R.drawable.ic_provider_online_nl_mail, R.drawable.ic_provider_seznam_mail, R.drawable.ic_provider_zoobuh_kids_mail,
				R.drawable.ic_provider_windstream_mail, R.drawable.ic_provider_optuszoo_mail, R.drawable.ic_provider_em_net,
				R.drawable.ic_provider_asahi_net, R.drawable.ic_provider_mail_ee, R.drawable.ic_provider_japanese_yahoo,
				R.drawable.ic_provider_au_com, R.drawable.ic_provider_gmail, R.drawable.ic_provider_daum_mail,
				R.drawable.ic_provider_gmail, R.drawable.ic_provider_naver, R.drawable.ic_provider_aol_mail,
				R.drawable.ic_provider_proton_mail, R.drawable.ic_provider_nate, R.drawable.ic_provider_talktalk,
				R.drawable.ic_provider_protonmail, R.drawable.ic_provider_tutanota, R.drawable.ic_provider_lycos,
				R.drawable.ic_provider_fastmail, R.drawable.ic_provider_t_online_de, R.drawable.ic_provider_dsl_1_1,
				R.drawable.ic_provider_vodafone_de
		};
	}


	/**
	 * Index i describes the provider whose name is at index i of getProviderNames; indices 0 and 1
	 * hold empty strings because those two slots take their names from the caller.
	 */
	public static  String [] getProviderDescriptions()
	{
		// Length has to stay at 73 to match the other tables: adding a provider here without
		// adding it at the same index in the icon, URL and name tables shifts every later
		// description onto the wrong provider.
		String [] providerDescriptions = {"","","Gmail.com email - Google","Yahoo.com email - Yahoo","Aol.com email","Zoho.com email","Microsoft Office 365 email","Hush.com email","Mail.com email",
				"Outlook/Hotmail/Live email","Rediffmail NG email","Rediffmail NG Professional email","Gmx.com email","Comcast.net - Xfinity","Web.de email - German","QQ/vip.qq/Doxmail - Chinese","Virgin media mail",
				"Webmail.co.zo email","In.com email","Inbox.com email","Att.com email","Libero.it email - Italian","Yandex.com email","Personalised GoDaddy email","Optimmum.net email","India.com email",
				"Tiscali.it email - Italian","Juno.com email","Interia.pl polish email","Berlin.de email","Earthlink.net email","Fastmail/Emailplus email","Poczta o2 polish email","iinet.net.au email - Australia",
				"Kpnmail.nl email - Dutch","Lycos.com email","Mail2world.com email","Netzero.net international email","O2.co.uk email","Poczta onet.pl email","Rackspace.com email","Arcor.de email - German",
				"Telus.net email","Alpikom.it email - Italian","Bt.com email","One.com email","Centrum.cz email - Czech","Sapo.pt email - Portugese","Online.nl email - Dutch","Seznam.cz email - Czech",
				"kids.zoobuh.com email","Windstream.net email","Optusnet.com.au - Australia","emnet.co.jp - Japan","asahi-net.jp - Japan","mail.ee - Japan","yahoo.co.jp - Japan",
				"au.com - Japan","Gmail - Japan","mail.daum.net - Korea","Gmail - Korea","Naver.com - Korea","login.aol.com - Korea","protonmail.com - Korea","nate.com - Korea",
				"apps.talktalk.co.uk - Talktalk","protonmail.com email","tutanota.com email","lycos.com email","fastmail.com email","t-online.de email - German","1und1.de email - German",
				"vodafone.de email - German"};
		return providerDescriptions;
	}

	/**
	 * Login page per provider, aligned by index with the other tables, so getProviderUrls()[2] is
	 * the page for the name at getProviderNames(...)[2], Gmail. The two caller-supplied slots at 0
	 * and 1 have empty strings here, so code reading a URL by index gets an empty string for them.
	 */
	public static String[] getProviderUrls() {
		// Several entries are long, fully percent-encoded query strings stored verbatim; nested
		// redirect parameters inside them are encoded more than once, so any edit has to keep that
		// encoding exactly as it is.
		String[] providerUrls = {
				"",
				"",
				"https://www.gmail.com",
				"https://login.yahoo.com/",
				"https://mail.aol.com",
				"https://www.zoho.com/mail/login.html",
				"https://login.microsoftonline.com",
				"https://m.hush.com",
				"http://www.mail.com/",
				"https://mail.live.com/mobile/",
				"http://www.rediffmail.com/mobile/",
				"http://www.rediffmailpro.com/cgi-bin/login.cgi?mobilelogin=1",
				"http://www.gmx.com/#.2831534-header-navlogin2-1",
				"https://login.comcast.net/login",
				"http://mein-login.net/web.de-mail/web.de-login",
				"https://mail.qq.com",
				"http://tinyurl.com/hyy33tf",
				"http://www.webmail.co.za/login.php?msg=You+need+to+be+logged+in+to+view+this+page%21",
				"http://www.in.com/",
				"https://www.inbox.com/xm/login.aspx",
				"https://loginprodx.att.net/commonLogin/igate_edam/controller.do?TAM_OP=login&USERNAME=unauthenticated&ERROR_CODE=0x00000000&ERROR_TEXT=HPDBA0521I%20%20%20Successful%20completion&METHOD=GET&URL=%2FFIM%2Fsps%2FATTidp%2Fsaml20%2Flogininitial%3FRequestBinding%3DHTTPPost%26PartnerId%3Dhttps%253A%252F%252Flogin.yahoo.com%252Fsaml%252F2.0%252Fatt%26.lang%3Den-US%26Target%3Dhttps%253A%252F%252Fwww.yahoo.com%252F%3Ftucd567%3Dw&REFERER=https%3A%2F%2Fwww.google.dk%2F&HOSTNAME=loginprodx.att.net&AUTHNLEVEL=&FAILREASON=&PROTOCOL=https&OLDSESSION=",
				"https://login.libero.it/?layout=m&service_id=m_mail&pnc=1452067964420&ret_url=http://m.mailbeta.libero.it/m/wmm/auth/check",
				"https://mail.yandex.com/",
				"https://login.secureserver.net/?app=mmail",
				"https://www.optimum.net/login/",
				"https://mail.india.com/account/login",
				"https://mail.tiscali.it/",
				"https://webmail.juno.com/cgi-bin/login.cgi?login_type=mrich",
				"https://poczta.interia.pl/",
				"https://www.berlin.de/mail/",
				"https://m.webmail.earthlink.net/login.xhtml",
				"https://www.fastmail.com/",
				"http://www.go2mail.co.nz/",
				"https://webmail.iinet.net.au/index.php/mobile",
				"http://wap.kpnmail.nl/Login.aspx",
				"http://www.mail.lycos.com/?webma",
				"http://m.mail2world.com/iphone/",
				"http://webmail.netzero.net/cgi-bin/login.cgi?login_type=mobile",
				"https://accounts.o2.co.uk/signin",
				"https://m.konto.onet.pl",
				"https://mobile.rackspace.com/mobile/",
				"http://mobil.arcor.de/dr/s/ab!",
				"https://webmail.telus.net/",
				"http://webmail.alpikom.it/",
				"https://signin1.bt.com/login/emailloginform",
				"https://login.one.com/mail",
				"https://m-mail.centrum.cz/",
				"https://login.sapo.pt/",
				"https://webmail.online.nl/",
				"https://login.szn.cz/",
				"https://kids.zoobuh.com/",
				"https://secure.windstream.net/login/",
				"https://webmail.optusnet.com.au/index.php/mobile",
				"https://amail.em-net.ne.jp/",
				"https://bbb.asahi-net.or.jp/bbb/mail/",
				"https://www.mail.ee/?reason=timeout",
				"https://login.yahoo.co.jp/config/login?.src=ym&.done=https%3A%2F%2Fmail.yahoo.co.jp%2F",
				"https://connect.auone.jp/net/vwc/cca_lg_eu_nets/login?targeturl=https%3A%2F%2Fwww.au.com%2F&atloginseq=ON&atloginmode=ON&atltredir=ON",
				"https://accounts.google.com/AccountChooser/signinchooser?service=mail&continue=https%3A%2F%2Fmail.google.com%2Fmail%2F&flowName=GlifWebSignIn&flowEntry=AccountChooser",
				"https://logins.daum.net/accounts/loginform.do?url=https%3A%2F%2Fmail.daum.net%2F",
				"https://www.google.com/intl/ko/gmail/about/",
				"https://nid.naver.com/nidlogin.login?svctype=262144",
				"https://login.aol.com/?.src=guce-mail&lang=&done=https%3A%2F%2Fmail.aol.com%2F",
				"https://account.protonvpn.com/login/",
				"http://home.mail.nate.com/login/login.html?s=mail&redirect=http%3A%2F%2Fmail3.nate.com%2F",
				"https://apps.talktalk.co.uk/appsuite/",
				"https://mail.protonmail.com/login",
				"https://mail.tutanota.com/login",
				"https://www.mail.lycos.com/",
				"https://www.fastmail.com/login/",
				"https://accounts.login.idm.telekom.com/oauth2/auth?client_id=10LIVESAM30000004901PORTAL00000000000000&state=b3a463b6a81f1a2d8c37d8e1176ef23f702b3083bd6a245983a69cfb03984ad7&claims=%7B%22id_token%22%3A%7B%22urn%3Atelekom.com%3Aall%22%3Anull%7D%7D&nonce=b3a463b6a81f1a2d8c37d8e1176ef23f702b3083bd6a245983a69cfb03984ad7&redirect_uri=https%3A%2F%2Flogin.t-online.de%2Fcallback&logout_uri=https%3A%2F%2Flogin.t-online.de%2Ftelekom_logout&display=popup&scope=openid&response_type=code",
				"https://www.1und1.de/login",
				"https://login.vodafonemail.de/"
		};

		// Each call returns a newly built array, so changes a caller makes cannot disturb the
		// table seen by later calls.
		return providerUrls;
	}


	// The first two entries are supplied by the caller
	public static String[] getProviderNames(String topMostChoice,String secondBestChoice ) {
		// The two arguments are stored unchanged, null included, at indices 0 and 1, ahead of the
		// 71 fixed names. The fixed part matches ProviderContentNew.getProviderNames shifted by
		// two, so index i there equals index i + 2 here, e.g. Yahoo Mail at 1 there and at 3 here.
		String [] providerNames = {
				topMostChoice,
				secondBestChoice,
				"Gmail",
				"Yahoo Mail",
				"AOL Mail",
				"Zoho",
				"Office 365",
				"Hush Mail",
				"Mail.com",
				"Outlook/Hotmail",
				"Rediff Mail",
				"Rediff Mail Pro",
				"Gmx",
				"Comcast",
				"Web.de",
				"QQ Mail",
				"Virgin Mail",
				"Webmail International",
				"In Mail",
				"Inbox Mail",
				"At&T Webmail",
				"Libero Mail",
				"Yandex Mail",
				"GoDaddy",
				"Optimum Mail",
				"India Mail",
				"Tiscali.it Mail",
				"Juno Mail",
				"Poczta Interia",
				"Berlin Mail",
				"Earthlink Mail",
				"Fast Mail",
				"Go2Mail",
				"iiNet Mail",
				"Kpn Mail",
				"Lycos Mail",
				"Mail2world Mail",
				"NetZero Webmail International",
				"O2 Mail",
				"Poczta Onet",
				"Rackspace Mail",
				"Arcor Mail",
				"Telus Mail",
				"Alpikom Mail",
				"BT Mail",
				"One Mail",
				"Centrum Mail",
				"Sapo Mail",
				"Online.nl Mail",
				"Seznam Mail",
				"Zoobuh Kids Mail",
				"Windstream Mail",
				"OptusZoo Mail",
				"Em-net",
				"Asahi Net",
				"Mail.ee",
				"Japanese Yahoo",
				"au.com",
				"Japanese gmail",
				"Daum mail",
				"Korean gmail",
				"Naver",
				"AOL mail Korea",
				"Proton mail",
				"Nate",
				"Talktalk",
				"ProtonMail",
				"Tutanota",
				"Lycos",
				"Fastmail",
				"T-Online DE",
				"DSL 1&1",
				"vodafone.de"
		};

		// A new array is returned on each call, so the caller's two names live only in this result
		// and are not remembered for later calls.
		return providerNames;
	}



}
