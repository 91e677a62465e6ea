// Stand-in for the Firebase entry object (Firebase services are not served here).
package com.google.firebase

object Firebase
