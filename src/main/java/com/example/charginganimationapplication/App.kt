/*
 * At process start the S3 storage plugin is added before Amplify.configure, which is the order
 * Amplify needs. Any AmplifyException is only logged and onCreate returns normally, so the app
 * still starts without a configured Amplify.
 */
package com.example.charginganimationapplication

import android.app.Application
import android.util.Log
import com.amplifyframework.AmplifyException
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.storage.s3.AWSS3StoragePlugin

/** Sets up Amplify Storage before any screen lists its animations. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        try {
            Amplify.addPlugin(AWSS3StoragePlugin())
            Amplify.configure(AmplifyConfiguration(emptyMap()), applicationContext)
            Log.i("MyAmplifyApp", "Initialized Amplify")
        } catch (error: AmplifyException) {
            // Amplify is configured once per process: a second Application in the same process
            // (tests) keeps the first set-up.
            Log.e("MyAmplifyApp", "Could not initialize Amplify", error)
        }
    }
}
