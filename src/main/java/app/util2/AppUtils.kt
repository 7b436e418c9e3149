package app.util2

/** The helper functions of AppConstants, under the name their importers use. */
typealias AppUtils = AppConstants.AppUtils
