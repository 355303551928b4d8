package app.testing

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.xmlpull.v1.XmlPullParser

/**
 * Robolectric's SearchManager gives no searchable at all; this one reads the activity's
 * android.app.searchable meta-data the way the platform does, so a SearchView gets its suggestion
 * authority.
 */
@Implements(SearchManager::class)
class SearchableSearchManager {
    @Implementation
    protected fun getSearchableInfo(componentName: ComponentName): SearchableInfo? {
        val context = RuntimeEnvironment.getApplication()
        val info = context.packageManager.getActivityInfo(componentName, android.content.pm.PackageManager.GET_META_DATA)
        val xml = context.resources.getXml(info.metaData.getInt("android.app.searchable"))
        return ReflectionHelpers.callStaticMethod(
            SearchableInfo::class.java, "getActivityMetaData",
            ClassParameter.from(Context::class.java, context),
            ClassParameter.from(XmlPullParser::class.java, xml),
            ClassParameter.from(ComponentName::class.java, componentName),
        )
    }
}
