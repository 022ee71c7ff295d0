/*
 * Fetches content keys for encrypted books from a remote key service through form posts. The
 * constructor stores the client credentials, lists the two service hosts and starts
 * AccessTokenTask with the credentials. requestAccessToken exchanges the credentials for a token
 * through a client_credentials request, and fetchAccessToken keeps the result in accessToken.
 * getKey and getKeys first get a token, then post to the key endpoint and read a JSON array of
 * encryptedid, contentid and encryptedkey entries; getKey also caches every returned key.
 * isURLAvailable probes whether a host answers.
 */
package com.syrevan.epub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class SkyKeyManager {

	public ArrayList servers = new ArrayList();
	public String serverCS = "https://scs.skyepub.net";
	public String serverWS = "https://sws.skyepub.net";
	public String server = "";
	public String clientId;
	public String clientSecret;
	public String accessToken = "";
	
	/**
	 * Maps "encryptedId+contentId", both without the "urn:uuid:" prefix, to the encrypted key
	 * string returned by the service.
	 */
	Map keyCache = new HashMap();
	/**
	 * Milliseconds, used for both the connect and socket timeouts in postForm.
	 */
	public int timeout = 30*1000;
	
	public SkyKeyManager(String clientId, String clientSecret){
		
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		servers.add(this.serverWS);
		servers.add(this.serverCS);
		AccessTokenTask task = new AccessTokenTask(this, this);
		task.execute(new String[]{this.clientId, this.clientSecret});
		
	}
	
	   private String fetchAccessToken() {
		   // A null result is stored as well, so the next call tries the request again.
		   this.accessToken = requestAccessToken(clientId, clientSecret);		   
		   return this.accessToken;
	   }
	   
	   private String postForm(String url, FormParams params) throws IOException {
			HttpClient client = new DefaultHttpClient();
			// Expect-continue is turned off so the form body is sent with the headers rather than
			// after a 100 response.
			client.getParams().setParameter("http.protocol.expect-continue", false);
			client.getParams().setParameter("http.connection.timeout", this.timeout);
			client.getParams().setParameter("http.socket.timeout", this.timeout);
			HttpPost post = new HttpPost(url);
			post.setHeader("User-Agent", USER_AGENT);

			// Parameters go out form-URL-encoded in the request body.
			List urlParameters = params.toList();			
			post.setEntity(new UrlEncodedFormEntity(urlParameters));

			try {
			HttpResponse response = client.execute(post);
			System.out.println("\nSending 'POST' request to URL : " + url);
			System.out.println("Post parameters : " + post.getEntity());
			System.out.println("Response Code : " + response.getStatusLine().getStatusCode());

			// Lines are joined without separators, which is enough for the JSON bodies the callers
			// parse.
			BufferedReader rd = new BufferedReader(
					new InputStreamReader(response.getEntity().getContent()));
			String inputLine;
			StringBuffer sb = new StringBuffer();
			while ((inputLine = rd.readLine()) != null) {
				sb.append(inputLine);
			}
			return sb.toString();
			} finally {
				// The connection manager is shut down whether reading succeeds or throws.
				client.getConnectionManager().shutdown();
			}
	   }
	   
	private final String USER_AGENT = "Mozilla/5.0"; 
	private String requestAccessToken(String clientId, String clientSecret){
		
		try{			
			// Once a token is set, it is returned without a request.
			if(this.accessToken != null && !this.accessToken.isEmpty()){
				return this.accessToken;
			}
				
			FormParams params = new FormParams();
			params.add("grant_type", "client_credentials");
			params.add("client_id", clientId);
			params.add("client_secret", clientSecret);
			String acurl = server + "/oauth/access_token.php";
			String result = postForm(acurl, params);
			JSONObject obj = new JSONObject(result);
			// getString throws when access_token is missing, and the catch then makes the method
			// return null.
			String accessToken = obj.getString("access_token");				
			
			return accessToken;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}	
	public String getKey(String contentid, String encryptedid){
		try{
			// The token is fetched before the cache check, though it costs no request once one is
			// stored.
			String accessToken = fetchAccessToken();
			FormParams params = new FormParams();
			String eId = encryptedid.replaceAll("urn:uuid:", ""); 
			String cId = contentid.replaceAll("urn:uuid:", "");
			// E.g. encryptedid "urn:uuid:e1" and contentid "urn:uuid:c1" give the cache key
			// "e1+c1".
			String cacheKey = eId+"+"+cId;
			
			if(this.keyCache.get(cacheKey) != null){
				return (String)this.keyCache.get(cacheKey);
			}
			
			params.add("access_token", accessToken);
			params.add("encryptedid", eId);
			params.add("contentid", cId);			
			String acurl = server + "/api/keys/getmk.php";
			String result = postForm(acurl, params);
			JSONArray array = new JSONArray(result);
			for(int i=0; i < array.length(); i++){
				 JSONObject mainObject = array.getJSONObject(i);
				 String eId2 = mainObject.getString("encryptedid");
				 String cId2 = mainObject.getString("contentid");
				 // An entry with an empty content id is stored under the requested one, so it
				 // still matches cacheKey.
				 if(cId2 == null || cId2.isEmpty()){
					 cId2 = cId;
				 }
				 String eKey = mainObject.getString("encryptedkey");
				 String key = eId2 + "+" + cId2;
				 // Every returned entry is cached, not only the requested one, so later lookups
				 // for the other keys skip the network.
				 this.keyCache.put(key, eKey);
			}
			
			if(this.keyCache.get(cacheKey) != null){
				return (String)this.keyCache.get(cacheKey);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		// Null means no matching entry or a failed request; entries cached before a failure stay
		// cached.
		return null;
	}	

	/**
	 * Unlike getKey, this sends no content id, returns every entry as a KeyEntry and caches
	 * nothing; an empty array gives an empty list and an error gives null.
	 */
	public ArrayList getKeys(String encryptedid){
		
		ArrayList keyEntries = new ArrayList();
		try{
			String accessToken = fetchAccessToken();
			FormParams params = new FormParams();
			String eId = encryptedid.replaceAll("urn:uuid:", ""); 
			params.add("access_token", accessToken);
			params.add("encryptedid", eId);			
			String acurl = server + "/api/keys/getmk.php";
			String result = postForm(acurl, params);
			JSONArray array = new JSONArray(result);
			for(int i=0; i < array.length(); i++){
				 JSONObject mainObject = array.getJSONObject(i);
				 String eId2 = mainObject.getString("encryptedid");
				 String cId2 = mainObject.getString("contentid");
				 String eKey = mainObject.getString("encryptedkey");
				
				 KeyEntry entry = new KeyEntry();
				 entry.encryptedId = eId2;
				 entry.contentId = cId2;
				 entry.encryptedKey = eKey;
				 
				 keyEntries.add(entry);
			}
			
			return keyEntries;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}	
	
   public boolean isURLAvailable(String url, int timeout) {
	   try{
	        // The probe targets "/check.html" under the given base URL and counts only HTTP 200 as
	        // available; any exception, including a timeout, gives false.
	        URL testUrl = new URL(url+"/check.html");
	        HttpURLConnection con = (HttpURLConnection) testUrl.openConnection();	        
	        con.setConnectTimeout(timeout);
	        con.setReadTimeout(timeout);
	        try {
	        if (con.getResponseCode() == (HttpURLConnection.HTTP_OK)) {
	            return true;
	        } else {
	            return false;
	        }
	        } finally {
	            con.disconnect();
	        }
	   }catch (Exception e) {
		   e.printStackTrace();
	   }
	   return false;
    }      
}
