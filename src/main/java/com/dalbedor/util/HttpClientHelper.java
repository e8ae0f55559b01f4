/*
 * Holds one HttpClient for the whole process and posts URL-encoded forms through it. getInstance
 * creates the helper and its client once, under the class lock. post then runs each request on
 * that shared client and returns the body of a 200 response as UTF-8 text. post is synchronized on
 * the single instance, so requests run one at a time.
 */
package com.dalbedor.util;

import android.util.Log;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/*
 * HttpClient实例管理类。该HttpClientHelper类主要用于初始化一个HttpClient类的实例。HttpClient是个抽象接口，表示一个HttpClient实现类对象。
 * HttpClient的基础实现类为DefaultHttpClient。
 */
public class HttpClientHelper {
	private static HttpClientHelper instance;
	
    private static HttpClient client = null;
    
    public static synchronized HttpClientHelper getInstance(){
		if(instance == null){
			instance = new HttpClientHelper();
			initClient();
		}
    	return instance;
    }
 
    /*
     * 初始化http客户端
     */
    public static void initClient() {
        BasicHttpParams params = new BasicHttpParams();

        // 设置连接超时和　Socket 超时
        HttpConnectionParams.setConnectionTimeout(params, 15 * 1000);
        HttpConnectionParams.setSoTimeout(params, 15 * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 1 * 1024);

        // 设置http客户端重定向
        HttpClientParams.setRedirecting(params, true);

        // 设置客户端代理: User-Agent
        String userAgent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6";
        HttpProtocolParams.setUserAgent(params, userAgent);

        client = new DefaultHttpClient(params);
    }
    
    /*
     * 以POST方式提交表单参数，返回响应内容
     */
    public synchronized String post(String url, List<NameValuePair> values) throws Exception{
    	
    	try {
    		HttpPost post = new HttpPost(url);
    		// A null or empty list sends the POST with no body.
    		if(values!=null && values.size()>0){
    			HttpEntity myEntity = new UrlEncodedFormEntity(values,"utf-8");
    			post.setEntity(myEntity);
    		}
			HttpResponse response = client.execute(post);
			// Only status 200 counts as success; any other status throws with the status line,
			// which the generic catch below prints and rethrows.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){  
				String strResult = EntityUtils.toString(response.getEntity(), "utf-8");
				Log.v("strResult", strResult);
				return strResult;
			}else{
				throw new Exception("Error Response: "+response.getStatusLine().toString());
			}
		}catch(HttpHostConnectException exc){
			// A failed host connection is replaced by a fixed user-facing message, and the
			// original exception is not attached.
			throw new Exception("网络连接失败，请检查网络后再试！"); 
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
    }
}
