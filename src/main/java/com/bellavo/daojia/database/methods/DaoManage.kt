/*
 * Keeps one greenDAO session for the analytics table and wraps its insert, update, query and
 * delete calls. init must run first: until a session is stored, every other method does nothing
 * and queryByLoadStatus returns null. The write methods swallow all exceptions, so callers learn
 * nothing of failures.
 */
package com.bellavo.daojia.database.methods

import android.content.Context
import com.bellavo.daojia.database.AnalyseBeanDao
import com.bellavo.daojia.database.DaoMaster
import com.bellavo.daojia.database.DaoSession
import com.bellavo.daojia.utils.AppPrefs

object DaoManage {
    /**
     * Null until init runs with a non-null context; every method reads it.
     */
    private var daoSession: DaoSession? = null

    /**
     * 数据库初始化
     *
     * @param context
     */
    @Synchronized
    fun init(context: Context?) {
        context?.let {
            // The file name follows the saved api_num setting: for example, 2 gives
            // yp_test_analyse.db. A missing setting defaults to 4, and any unknown number also
            // gives the release name.
            val devOpenHelper = DaoMaster.DevOpenHelper(
                it, "yp_${
                    when (AppPrefs.getInstance().getInt("api_num", 4)) {
                        0 -> "sit"
                        1 -> "dev"
                        2 -> "test"
                        3 -> "pre"
                        4 -> "release"
                        else -> "release"
                    }
                }_analyse.db"
            )
            val daoMaster = DaoMaster(devOpenHelper.writableDatabase)
            daoSession = daoMaster?.newSession()
        }
    }

    /**
     * 插入或替换数据，当数据存在时替换，不存在时插入
     *
     * @param info
     */
    fun insertOrReplace(info: AnalyseBean?) {
        try {
            info?.let {
                daoSession?.analyseBeanDao?.insertOrReplace(info)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * insert：插入数据，如果数据已存在，则会抛出异常
     * @param info
     */
    fun insert(info: AnalyseBean?) {
        try {
            info?.let {
                // As the note above says, a row whose key already exists throws here. The
                // exception is dropped, so nothing is written.
                daoSession?.analyseBeanDao?.insert(info)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 更新数据
     */
    fun update(info: AnalyseBean?) {
        try {
            info?.let {
                daoSession?.analyseBeanDao?.update(info)
            }
        } catch (e: Exception) {
        }
    }

    fun update(infoList: List<AnalyseBean>?) {
        try {
            infoList?.let {
                // An empty list is skipped; a non-empty one is updated in a single transaction.
                if (infoList.isNotEmpty()) daoSession?.analyseBeanDao?.updateInTx(infoList)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 条件查询
     */
    fun queryByLoadStatus(loadStatus: Int): MutableList<AnalyseBean>? {
        // Clearing the session cache makes the query return freshly loaded rows instead of cached
        // entities. This matters because the delete methods leave deleted entities attached.
        daoSession?.clear()
        return try {
            daoSession?.analyseBeanDao?.queryBuilder()?.where(AnalyseBeanDao.Properties.LoadStatus.eq(loadStatus))?.build()?.list()
        } catch (e: Exception) {
            // A failed query yields an empty list, while a missing session yields null.
            mutableListOf()
        }
    }

    fun deleteByLoadStatus(loadStatus: Int) {
        try {
            daoSession?.analyseBeanDao?.queryBuilder()?.where(AnalyseBeanDao.Properties.LoadStatus.eq(loadStatus))?.buildDelete()
                ?.executeDeleteWithoutDetachingEntities()
        } catch (_: Exception) {
        }
    }

    fun deleteAll() {
        try {
            daoSession?.analyseBeanDao?.queryBuilder()?.buildDelete()?.executeDeleteWithoutDetachingEntities()
        } catch (_: Exception) {
        }
    }
}
