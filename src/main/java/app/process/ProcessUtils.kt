/*
 * Builds report process records for the app's running processes from the activity manager's
 * process list, keeping only entries with the app's uid. Each record gets name, pid and
 * importance, and is marked default when its name matches the application's configured process
 * name. getCurrentProcess reuses that list and picks the entry whose pid matches the caller's. If
 * there is none, it builds a record from getApplicationProcessNameCompat instead.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.ProcessInfoImpl
import report.Report.Session.Event.AppInfo.ProcessInfo

object ProcessUtils {

    fun getSameUidProcesses(context: Context): ArrayList<ProcessInfo> {
        val uid: Int = context.applicationInfo.uid
        val processName: String? = context.applicationInfo.processName
        val activityManager: ActivityManager?
        val processInfoList: List<ActivityManager.RunningAppProcessInfo?>
        activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing activity manager or a null process list becomes an empty list, so the result
        // is then empty rather than an error.
        processInfoList = activityManager?.runningAppProcesses ?: listOf()
        val sameUidProcesses = processInfoList.filterNotNull().filter { it.uid == uid }
        return sameUidProcesses.mapTo(ArrayList(sameUidProcesses.size)) {
            val builder = ProcessInfoImpl.Builder()
            // A same-uid entry with no process name throws and aborts the whole call, not just
            // that entry.
            val runningProcessName = it.processName ?: throw NullPointerException("Null processName")
            // Each set value is marked in the builder's flags: 1 pid, 2 importance, 4 default process
            builder.processName = runningProcessName
            builder.pid = it.pid
            builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
            builder.importance = it.importance
            builder.setFlags = (builder.setFlags.toInt() or 2).toByte()
            // If the configured process name is null, no entry is marked as the default process.
            builder.isDefaultProcess = runningProcessName == processName
            builder.setFlags = (builder.setFlags.toInt() or 4).toByte()
            builder.build()
        }
    }


    fun getCurrentProcess(context: Context): ProcessInfo {
        val myPid = Process.myPid()
        return getSameUidProcesses(context).firstOrNull { it.pid == myPid }
            ?: ProcessInfoImpl.Builder().let {
                it.processName = getApplicationProcessNameCompat()
                it.pid = myPid
                it.importance = 0
                it.isDefaultProcess = false
                it.setFlags = (it.setFlags.toInt() or 7).toByte()
                it.build()
            }
    }

    fun getApplicationProcessNameCompat(): String {
        return when {
            // Above API 33 the platform reports the name directly, API 28 to 33 asks Application,
            // and older versions get an empty name.
            Build.VERSION.SDK_INT > 33 -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }

}
