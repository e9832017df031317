/*
 * Implements the Facebook hooks, with all six methods returning null, so any caller gets no
 * Intent, Activity or Context from them and must handle null.
 */
package com.dradarix.framework.implementation;

import com.dradarix.framework.Facebook;

public class AndroidFacebook implements Facebook {
	
	
	public android.content.Intent ilogin(){ 
	return null;	
	}
	public android.content.Intent ilogout(){
		return null;
	}
	
	public android.app.Activity alogin(){
	return null;	
	}
	
	public android.app.Activity alogout(){
		return null;
	}
	
	public android.content.Context clogout(){
		return null;
	}
	
	public android.content.Context clogin(){
		return null;
	}
}
