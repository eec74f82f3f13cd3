// Stand-in for Unity services' UnityServices: only the error kind that a listener receives.
package com.unity3d.services;

public class UnityServices {
	public enum UnityServicesError {
		INITIALIZE_FAILED
	}
}
