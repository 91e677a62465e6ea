/*
 * Defines the fixed set of screen destinations for an androidx.navigation graph, each one a
 * singleton object that carries the route string used to register and reach that screen. Every
 * object shown passes only a route, so each one inherits the default empty navArguments list. None
 * of the strings contains a placeholder such as {id}, so no destination here reads values from its
 * route path. Because the class is sealed, a when expression over NavRoute can be exhaustive, and
 * adding an object makes such expressions report the missing branch.
 */
package com.lge.support.fifth.application.domain.navigator

import androidx.navigation.NamedNavArgument

/**
 * The route string is the key navigation uses to find a destination, so two objects with the same
 * string would point at the same screen. Keep each string distinct when adding entries. The
 * navArguments default is emptyList(), so a subclass declares arguments only when it passes a list
 * of its own.
 */
sealed class NavRoute(val route: String, val navArguments: List<NamedNavArgument> = emptyList()) {
    /**
     * Each entry is an object, so there is only one instance of it. Comparing entries with == or
     * matching them in a when branch works on identity and needs no equals override.
     */
    object Docking : NavRoute("docking")
    object Undocking : NavRoute("undocking")
    object MoveCharge : NavRoute("move-charge")
    object Charging : NavRoute("charging")
    object Emergency : NavRoute("emergency")
    object FailedEtc : NavRoute("failed-etc")
    object FailedNavi : NavRoute("failed-navi")
    object FailedZone : NavRoute("failed-zone")
    object FailedBumper : NavRoute("failed-bumper")
    object FailedDocking : NavRoute("failed-docking")
    object BootCheck : NavRoute("boot-check")
    object MoveServer : NavRoute("move-server")
    object ServerControl : NavRoute("server-control")
    object Admin : NavRoute("admin")
    object Standby : NavRoute("standby")
    object DocentStandby : NavRoute("docent-standby")
    object MoveStandby : NavRoute("move-standby")
    object PromoteNormal : NavRoute("promote-normal")
    /**
     * The numbered routes use an underscore before the digit while the words are joined by
     * hyphens. Code that builds or compares routes must copy them exactly: "promote_1" matches
     * here, but "promote-1" does not.
     */
    object Promote1 : NavRoute("promote_1")
    object Promote2 : NavRoute("promote_2")
    object Promote3 : NavRoute("promote_3")
    object Main : NavRoute("main")
    object InfoSite : NavRoute("info-site")
    object InfoTime : NavRoute("info-time")
    object InfoFacility : NavRoute("info-facility")
    object InfoProgram : NavRoute("info-program")
    /**
     * Navigation matches the whole route string. So "info-program" and "info-program_1" through
     * "info-program_4" are five separate destinations, and the numbered ones are not arguments of
     * the plain one.
     */
    object InfoProgram1 : NavRoute("info-program_1")
    object InfoProgram2 : NavRoute("info-program_2")
    object InfoProgram3 : NavRoute("info-program_3")
    object InfoProgram4 : NavRoute("info-program_4")
    object InfoJeju : NavRoute("info-jeju")
    object InfoJejuAttraction : NavRoute("info-jeju-attraction")
    object InfoJejuDetail : NavRoute("info-jeju-detail")
    object LocationPopup : NavRoute("location-popup")
    object InfoJejuCultural : NavRoute("info-jeju-cultural")
    object InfoJejuFestival : NavRoute("info-jeju-festival")
    object Collection : NavRoute("collection")
    object Vr1 : NavRoute("vr_1")
    object CollectionExhibit : NavRoute("collection-exhibit")
    /**
     * The route "3d" begins with a digit, which a Kotlin identifier cannot do, so the object name
     * spells it out. Route strings have no identifier rules and are used as written.
     */
    object ThreeD : NavRoute("3d")
    object ThreeDDetail : NavRoute("3d-detail")
    object DocentChoice : NavRoute("docent-choice")
    object DocentPlay : NavRoute("docent-play")
    object DocentEnd : NavRoute("docent-end")
    object Chat : NavRoute("chat")
    object ChatFacility : NavRoute("chat-facility")
    object AnswerList1 : NavRoute("answer-list_1")
    object AnswerList2 : NavRoute("answer-list_2")
    object Answer1 : NavRoute("answer_1")
    object Answer2 : NavRoute("answer_2")
    object Answer3 : NavRoute("answer_3")
    object Answer4 : NavRoute("answer_4")
    /**
     * Each of the ten numbered stops is its own object with its own route, from "move-docent_1" to
     * "move-docent_10". Adding another stop therefore needs a new object here, plus a matching
     * destination wherever these routes are registered.
     */
    object MoveDocent1 : NavRoute("move-docent_1")
    object MoveDocent2 : NavRoute("move-docent_2")
    object MoveDocent3 : NavRoute("move-docent_3")
    object MoveDocent4 : NavRoute("move-docent_4")
    object MoveDocent5 : NavRoute("move-docent_5")
    object MoveDocent6 : NavRoute("move-docent_6")
    object MoveDocent7 : NavRoute("move-docent_7")
    object MoveDocent8 : NavRoute("move-docent_8")
    object MoveDocent9 : NavRoute("move-docent_9")
    object MoveDocent10 : NavRoute("move-docent_10")
    /**
     * This object's name and its route do not share a prefix: DocentPlace maps to "move-place".
     * Anything that looks up a destination by string must use "move-place".
     */
    object DocentPlace : NavRoute("move-place")
    object DocentInteractive : NavRoute("docent-interactive")
    object QuizPlay : NavRoute("quiz-play")
    object QuizEnd : NavRoute("quiz-end")
    object PuzzlePlay : NavRoute("puzzle-play")
    object PuzzleEnd : NavRoute("puzzle-end")
    object MoveNormal : NavRoute("move-normal")
    object InformationBack1 : NavRoute("information-back_1")
    object InformationBack2 : NavRoute("information-back_2")
    object MoveStandbyPosition : NavRoute("move-standby-position")
    object MoveBlindPosition : NavRoute("move-blind-position")
    object MovePosition : NavRoute("move-position")
    object MoveDocentArrive : NavRoute("move-docent-arrive")
    object Promote4 : NavRoute("promote_4")
    object InfoExhibitionExplain : NavRoute("info-exhibition-explain")
    object InfoExhibitionRelic : NavRoute("info-exhibition-relic")
    object AnswerCollection : NavRoute("answer-collection")
    object AnswerCollectionMap : NavRoute("answer-collection-map")
    object InfoEvent : NavRoute("info-event")
    object ChatCollection : NavRoute("chat-collection")
    /**
     * The unnumbered "move-docent" is a separate destination from the numbered "move-docent_1" to
     * "move-docent_10" routes above. Renaming one of them does not affect the others.
     */
    object MoveDocent : NavRoute("move-docent")
    object InformationBack3 : NavRoute("information-back_3")
    object MoveArriveRelic : NavRoute("move-arrive-relic")
    object Sites : NavRoute("sites")
    object SiteOperation : NavRoute("site-operation")
    object SiteFloor : NavRoute("site-floor")
    object SiteLocation : NavRoute("site-location")
    object Exhibits : NavRoute("exhibits")
    object ExhibitPermanent : NavRoute("exhibit-permanent")
    object ExhibitSpecial : NavRoute("exhibit-special")
    object ExhibitCollection : NavRoute("exhibit-collection")
    object ExhibitSpecialDetail : NavRoute("exhibit-special-detail")
    object EnjoyOutdoor : NavRoute("enjoy-outdoor")
    object OutdoorFacility : NavRoute("outdoor-facility")
    object OutdoorGarden : NavRoute("outdoor-garden")
    object DocentHall : NavRoute("docent-hall")
    object DocentRecommend : NavRoute("docent-recommend")
    object DocentRecommendEnd : NavRoute("docent-recommend-end")
    object DocentNormal : NavRoute("docent-normal")
    object DocentNormalPlay : NavRoute("docent-normal-play")
    object DocentNormalEnd : NavRoute("docent-normal-end")
    object DocentInteractiveEnd : NavRoute("docent-interactive-end")
    object DocentInteractivePlay : NavRoute("docent-interactive-play")
    object PermanentMedium : NavRoute("permanent-medium")
    object PermanentAncient : NavRoute("permanent-ancient")
    object PermanentPicture : NavRoute("permanent-picture")
    object PermanentDonated : NavRoute("permanent-donated")
    object PermanentContemplate : NavRoute("permanent-contemplate")
    object PermanentCraft : NavRoute("permanent-craft")
    object PermanentWorld : NavRoute("permanent-world")
    /**
     * Each "permanent-*" route from the previous block has a twin here formed by appending "-map".
     * For example, "permanent-medium" pairs with "permanent-medium-map", so a new section needs
     * both objects to keep that pairing.
     */
    object PermanentMediumMap : NavRoute("permanent-medium-map")
    object PermanentAncientMap : NavRoute("permanent-ancient-map")
    object PermanentPictureMap : NavRoute("permanent-picture-map")
    object PermanentDonatedMap : NavRoute("permanent-donated-map")
    object PermanentContemplateMap : NavRoute("permanent-contemplate-map")
    object PermanentCraftMap : NavRoute("permanent-craft-map")
    object PermanentWorldMap : NavRoute("permanent-world-map")
    object MoveInteractive : NavRoute("move-interactive")
    object MoveCheck : NavRoute("move-check")
    object MoveArrive : NavRoute("move-arrive")
    object MoveElevatorArrive : NavRoute("move-elevator-arrive")
    object MoveEscalatorArrive : NavRoute("move-escalator-arrive")
    object MoveExhibitionArrive : NavRoute("move-exhibition-arrive")
    object MoveDocentGuideArrive : NavRoute("move-docent-guide-arrive")
    object MoveDocentGuide : NavRoute("move-docent-guide")
    object MoveInteractiveArrive : NavRoute("move-interactive-arrive")
    object Promote5 : NavRoute("promote_5")
    object ChatFAQ : NavRoute("chat-faq")
    object ChatDisabled : NavRoute("chat-disabled")
    object AnswerRelic : NavRoute("answer-relic")
    object AnswerRelicMap : NavRoute("answer-relic-map")
    object AnswerOutdoor : NavRoute("answer-outdoor")
    object AnswerOutdoorMap : NavRoute("answer-outdoor-map")
    /**
     * The order of declarations does not change any route or argument list in this class. A new
     * destination can go anywhere in the body as long as its route string is unique.
     */
    object Developer : NavRoute("developer")

}
