/*
 * Koin definition that supplies the preferences DataStore kept in the file named settings, built
 * from the Android Context registered with Koin.
 */
package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.cytavio.kinoriumapp.preferences.WindowServiceReference
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class SettingsFactory() : (Scope, ParametersHolder) -> DataStore<Preferences>  {
         override fun invoke(scope:Scope, args:ParametersHolder):DataStore<Preferences> {
     // androidContext() only works if Koin was started with an Android context.
     val context: Context = scope.androidContext()
     // The preferencesDataStore delegate is called by hand through getValue, passing the Context
     // as the receiver and WindowServiceReference.FILE_SETTINGS as the property argument.
     return preferencesDataStore("settings").getValue(context, WindowServiceReference.FILE_SETTINGS)
}
}
