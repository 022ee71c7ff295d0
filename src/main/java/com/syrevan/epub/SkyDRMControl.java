/*
 * Opens an EPUB book by serving its files from a local web server and parsing it into a Book.
 * openFile sets the file name and base directory. startMainProcess then picks a random port,
 * starts LocalServer over that directory and the provider given earlier to setContentProvider,
 * runs LoadTask and waits until the book reports loaded. The getters read the parsed spine and
 * return null or -1 while no book is open. closeFile and destroy drop the book and stop the
 * server.
 */
package com.syrevan.epub;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;

public class SkyDRMControl {
	
    /**
     * Created by startMainProcess when null and reused across opens until closeFile or destroy
     * sets it to null.
     */
    public Book book;
    Context context;    
    int serverPort;
    public int code;
    public int bookCode;
    public int res0 = -1;
    public int res1 = -1;
    public int res2 = -1;
    private String baseDirectory = "";
    boolean usingProvider = false;
    public String fileName = new String();
    
    private ContentProvider provider;
    private LocalServer server;
    private Handler handler;
    
    public SkyDRMControl(){
    	
    }
    public SkyDRMControl(Context applicationContext){
    	context = applicationContext;
    }
    
    /**
     * Only a SkyProvider receives the book; other providers are left untouched.
     */
    private void setProviderBook(Book book) {
    	if(provider!= null && provider.getClass() == SkyProvider.class){
    		((SkyProvider)provider).setBook(book);
    	}
	}
    
    /**
     * Loads the current book with a given filename, contentprovider and ebook path.
     * 
     * @return whether the loaded book has any spine items
     */
    private synchronized boolean startMainProcess(String targetFile, String currentBasePath, ContentProvider currentContentProvider, boolean usingProvider) {
    	logDebug("mainProcess for ContentProvider");
    	this.usingProvider = usingProvider;
    	// A new random port is taken on every open; the server and the XML parsing both use it.
    	serverPort  = Setting.getRandomPort();
    	fileName = targetFile;
    	
        // With a context the Book is built with it, otherwise with the no-argument constructor.
        if (book == null) book = context != null ? new Book(context) : new Book();
    	    	
    	book.fileName = targetFile;
		book.baseDirectory = currentBasePath;
		
		logDebug("startServer");                
        startServer(currentBasePath, currentContentProvider);
        // startServer sets server to null when it fails, so a failed start ends the open with
        // false.
        if(server == null) return false;
        
        
        setProviderBook(book);
        
        logDebug("LoadTask.execute()");
        
        try{
        	
        	// LoadTask receives this control, and all three of its arguments are null.
        	LoadTask loadTask = new LoadTask(this);        	        
            loadTask.execute(new Void[]{(Void)null, (Void)null, (Void)null});
            
        }catch(Exception e){
        	return false;
        }
        
        // wait until the load task has finished parsing the book
        while(!book.isLoaded){
        	// Polls every 10 ms and ignores interruptions, so the calling thread blocks until
        	// isLoaded becomes true.
        	try{
        		Thread.sleep(10);
        	}catch(Exception e){
        		
        	}
        }
        
        // True only when a spine was parsed and holds at least one item.
        boolean result = book.spine != null && book.spine.size() != 0;
        return result;
    }
    
    
    /**
     * Parse errors are printed and then rethrown to the caller.
     */
    final void loadEpubXml() {
        try {
            logDebug("loadEpub2()");
            book.parseXML(serverPort);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    final void loadEpub2() {
        try {
            logDebug("loadEpub()");
            book.parseCoreXML(serverPort);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
  
    /**
     * Unlike destroy, this also clears the stored file name and base directory.
     */
    public void closeFile(){
    	book = null;
    	baseDirectory = "";
    	fileName = "";
    	this.stopServer();
    }
    
    public void destroy(){
    	book = null;
    	stopServer();
    }
    
    public String getBaseURL(){
    	if(book == null){
    		return null;
    	}else{
    		return book.ePubPath;
    	}
    }
    
    public Book getBook(){        
        return book;
    }
    
    /**
     * -1 means no book or no spine; 0 means an empty spine.
     */
    public int getNumberOfFiles(){
    	
    	if(book == null){
    		return -1;
    	}
        if(book.spine == null){
        	return -1;
        }
        int result = book.spine.size();
        return result;
    }
    
    public String getURL(){
    	if(book == null){
    		return null;
    	}
    	if(book.spine == null){
    		return null;
    	}
    	ItemRef ref = (ItemRef)book.spine.get(0);
    	return ref.fullPath;
    }
    
    public String getURL(int index){
    	if(book == null){
    		return null;
    	}
    	if(book.spine == null){
    		return null;
    	}
    	// Out-of-range indexes, including negative ones, give null instead of an exception.
    	if(index >= book.spine.size() || index < 0){
    		return null;
    	}
    	
    	ItemRef ref = (ItemRef)book.spine.get(index);
    	return ref.fullPath;
    }
    
    public boolean hasSingleFile(){        
       if(book != null && book.spine != null && book.spine.size() == 1){
    	   return true;
       }else{
    	   return false;
       }
    }
    
    private void logDebug(String msg) {
    	if(Setting.isDebug()){
    		Log.w("SKYEPUB", msg);
    	}    	
    }
    
    /**
    * Opens the book found at the given full path.
    * @return whether the book was loaded with any spine items
    */
    public boolean openFile(String targetFile){ 
    	// Uses the provider given earlier to setContentProvider, so that call must come first when
    	// files are served through a provider.
    	setBookPath(targetFile);
    	return startMainProcess(fileName, baseDirectory, provider, false);
    }
    
    public boolean openFile(String fileName, String path){ 
    	this.fileName = fileName;
    	this.baseDirectory = path;
    	return startMainProcess(this.fileName, this.baseDirectory, provider, false);    	
    }
    
    /**
     * For "/books/a.epub" this gives fileName "a.epub" and baseDirectory "/books". Without a
     * separator, fileName is the whole path and baseDirectory is empty.
     */
    public void setBookPath(String targetFile) {
		// A null path throws inside the try; the error is printed and both fields keep their old
		// values.
		try{
	        int index1 = targetFile.lastIndexOf(File.separator);	        	        				         
	        String fileName1 = targetFile.substring(index1+1);
	        String pathName1 = targetFile.substring(0, Math.max(index1, 0));
	        this.fileName = fileName1;
	        this.baseDirectory = pathName1;
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
    public void setContentProvider(ContentProvider provider){
    	 this.provider = provider;
    }
    
    /**
     * Starts a local webserver.
     */
    public void startServer(String baseDirectory, ContentProvider provider) { 
        try {        	        	 
        	String nb = baseDirectory;
        	// One trailing slash is dropped, e.g. "/books/" becomes "/books".
        	if(nb.endsWith("/")){
        		nb = nb.substring(0, nb.length()-1);
        	}
        	
        	if(this.provider != null && this.provider.getClass() == SkyProvider.class){
        		((SkyProvider)this.provider).setContext(context);
        	}        	
        	// Any running server is stopped before the new one is created on serverPort.
        	stopServer();
        	server  = new LocalServer(serverPort, handler, nb, provider, null);
            server.start();              
                                     
        } catch (Exception e) {

            // On failure server is left null, which startMainProcess checks.
            Log.w("SKYEPUB", "error in startServer " + e.getMessage());
            server = null;
        }        
    }

    /**
     * Stops the local webserver.
     */
    public void stopServer() { 
        if(server != null){
            server.stop();
            server = null;
        }
    }
}
