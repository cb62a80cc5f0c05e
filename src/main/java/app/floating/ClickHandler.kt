/*
 * Acts as a home-screen click callback with one instance per action: kind is fixed at construction
 * and picks the branch invoke runs, while value is read only by kind 8. Language actions open a
 * selection dialog, or swap and persist the source and target languages on owner. Float actions
 * first check overlay permission, and for one mode the accessibility service, before calling
 * owner.startFloatMode; otherwise they call owner.showPermissionGuide with a tag naming the entry
 * point.
 */
package app.floating

import app.accessibility.AccessibilityUtils as AccessibilityChecker
import app.analytics.EventReporter
import app.binding.HomeFragmentBinding as FragmentHomeBinding
import app.language.LanguageSettings as LanguagePrefs
import app.dialog3.LanguageSelectDialog
import app.util3.AppHelper as PermissionChecker

class ClickHandler(val owner: HomeFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // Opens the picker with the source side selected; its callback is built with 0 so this
            // result can be told apart from kind 3, which uses 1.
            0 -> {
                val dialog = LanguageSelectDialog()
                dialog.isFromSelected = true
                dialog.setFromLanguage(owner.sourceLanguage)
                dialog.setToLanguage(owner.targetLanguage)
                dialog.resultCallback = LanguageResultCallback(owner, 0)
                val childFragmentManager = owner.childFragmentManager
                dialog.showDialog(childFragmentManager)
            }

            // Mode 3 needs both overlay permission and the accessibility service; missing either
            // one shows the same guide with 1 and "para".
            1 -> {
                if (!PermissionChecker.canDrawOverlays()) {
                    owner.showPermissionGuide(1, "para")
                } else {
                    if (!AccessibilityChecker.isServiceEnabled()) {
                        owner.showPermissionGuide(1, "para")
                    } else {
                        owner.startFloatMode(3)
                    }
                }
            }

            // Mode 2 needs only overlay permission.
            2 -> {
                if (!PermissionChecker.canDrawOverlays()) {
                    owner.showPermissionGuide(2, "sys")
                } else {
                    owner.startFloatMode(2)
                }
            }

            3 -> {
                val dialog = LanguageSelectDialog()
                dialog.isFromSelected = false
                dialog.setFromLanguage(owner.sourceLanguage)
                dialog.setToLanguage(owner.targetLanguage)
                dialog.resultCallback = LanguageResultCallback(owner, 1)
                val childFragmentManager = owner.childFragmentManager
                dialog.showDialog(childFragmentManager)
            }

            // Swaps the pair: with source A and target B, owner ends with source B and target A,
            // and prefs are written in that order before each language enters the recent list for
            // its side.
            4 -> {
                val sourceLanguage = owner.sourceLanguage
                owner.sourceLanguage = owner.targetLanguage
                val sourceLanguage2 = owner.sourceLanguage
                owner.targetLanguage = sourceLanguage
                LanguagePrefs.setSourceLanguage(sourceLanguage2)
                LanguagePrefs.setTargetLanguage(sourceLanguage)
                LanguagePrefs.addRecentLanguage(owner.sourceLanguage, true)
                LanguagePrefs.addRecentLanguage(owner.targetLanguage, false)
                owner.updateLanguageLabels()
            }

            5 -> {
                val settingsDialog = FloatSettingsDialog()
                val childFragmentManager2 = owner.childFragmentManager
                settingsDialog.showDialog(childFragmentManager2)
            }

            // Does nothing unless the hint is visible; passes 0 when the top permission is
            // missing, else 1.
            6 -> {
                if (owner.permissionHintVisible) {
                    owner.showPermissionGuide(if (!owner.topPermissionMissing) 1 else 0, "require")
                }
            }

            7 -> {
                // A false result turns floating on, but only with overlay permission; a true
                // result turns it off without any check. Either way the switch view is refreshed
                // afterwards.
                if (!UsageTracker.refreshServiceState()) {
                    if (!PermissionChecker.canDrawOverlays()) {
                        owner.showPermissionGuide(0, "switch")
                    } else {
                        UsageTracker.setFloatEnabled(true)
                        UsageTracker.applyFloatState()
                        EventReporter.logEvent("ET_float_on", null)
                    }
                } else {
                    UsageTracker.setFloatEnabled(false)
                    UsageTracker.applyFloatState()
                }
                owner.updateFloatSwitch()
            }

            8 -> {
                // Throws if value is null or not a Boolean.
                val boolValue: Boolean = value as Boolean
                (owner.requireBinding() as FragmentHomeBinding).ivFloatSwitch.isSelected = boolValue
            }

            9 -> {
                owner.refreshViews()
            }

            else -> {
                // Any kind outside 0 to 9 lands here and starts mode 1 after the overlay check.
                if (!PermissionChecker.canDrawOverlays()) {
                    owner.showPermissionGuide(0, "full")
                } else {
                    owner.startFloatMode(1)
                }
            }
        }
    }
}
