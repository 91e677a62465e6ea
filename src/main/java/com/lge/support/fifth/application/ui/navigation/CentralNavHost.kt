/*
 * Builds the app's one navigation graph: a Compose NavHost that maps each NavRoute string to the
 * screen drawn when the controller reaches it. The graph opens on the BootCheck route. After that,
 * screens change when code holding the same NavHostController navigates to one of these route
 * strings. Most destinations hand their NavBackStackEntry to a wrapper composable, and a few call
 * a page composable directly with no entry. Two routes carry a path argument after an underscore.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.page.jeju.chat.AnswerCollection
import com.lge.support.fifth.application.ui.page.jeju.info.ExhibitionPageType
import com.lge.support.fifth.application.ui.page.jeju.info.InfoEvent
import com.lge.support.fifth.application.ui.page.jeju.info.InfoExhibition
import com.lge.support.fifth.application.ui.page.jeju.promote.Promote4

/**
 * The caller creates and owns the controller and passes it in, so any code holding that controller
 * can move between the destinations registered here.
 */
@Composable
fun CentralNavHost(navController: NavHostController) {

    // startDestination must equal a route string registered in the builder below, here the
    // BootCheck entry. Otherwise the graph has no valid start screen.
    NavHost(
        navController = navController,
        startDestination = NavRoute.BootCheck.route,
    ) {
        // Each composable(route) call adds one destination. Its lambda receives the matching
        // NavBackStackEntry as it, which is passed to the wrapper so that screen gets its own
        // entry.
        composable(NavRoute.Docking.route) { DockingDestination(it) }
        composable(NavRoute.Undocking.route) { UndockingDestination(it) }
        composable(NavRoute.MoveCharge.route) { MoveChargeLambda(it) }
        composable(NavRoute.Charging.route) { ChargingLambda(it) }
        composable(NavRoute.Emergency.route) { CentralNavHostLambda45(it) }
        composable(NavRoute.FailedEtc.route) { FailedEtcDestination(it) }
        composable(NavRoute.FailedNavi.route) { FailedNaviEntry(it) }
        composable(NavRoute.FailedZone.route) { FailedZoneEntry(it) }
        composable(NavRoute.FailedBumper.route) { FailedBumperEntry(it) }
        composable(NavRoute.FailedDocking.route) { FailedDockingDestination(it) }
        composable(NavRoute.BootCheck.route) { BootCheckLambda(it) }
        composable(NavRoute.MoveServer.route) { CentralNavHostLambda4(it) }
        composable(NavRoute.ServerControl.route) { ServerControlDestination(it) }
        composable(NavRoute.Admin.route) { AdminDestination(it) }
        composable(NavRoute.Standby.route) { StandbyEntry(it) }
        composable(NavRoute.DocentStandby.route) { DocentStandbyEntry(it) }
        composable(NavRoute.MoveStandby.route) { MoveStandbyEntry(it) }
        composable(NavRoute.PromoteNormal.route) { PromoteNormalDestination(it) }
        composable(NavRoute.Promote1.route) { Promote1Destination(it) }
        composable(NavRoute.Promote2.route) { Promote2Destination(it) }
        composable(NavRoute.Promote3.route) { Promote3Destination(it) }
        // Promote4 is called without the back-stack entry, as are InfoEvent, InfoExhibition and
        // AnswerCollection further down. These screens get nothing from the route.
        composable(NavRoute.Promote4.route) { Promote4() }
        composable(NavRoute.Main.route) { MainDestination(it) }
        composable(NavRoute.InfoSite.route) { InfoSiteDestination(it) }
        composable(NavRoute.InfoTime.route) { InfoTimeDestination(it) }
        composable(NavRoute.InfoFacility.route) { InfoFacilityDestination(it) }
        composable(NavRoute.InfoProgram.route) { InfoProgramDestination(it) }
        composable(NavRoute.InfoProgram1.route) { InfoProgramDetail1Destination(it) }
        composable(NavRoute.InfoProgram2.route) { InfoProgramDetail2Destination(it) }
        composable(NavRoute.InfoProgram3.route) { InfoProgramDetail3Lambda(it) }
        composable(NavRoute.InfoProgram4.route) { InfoProgramDetail4Lambda(it) }
        composable(NavRoute.InfoJeju.route) { InfoJejuLambda(it) }
        composable(NavRoute.InfoJejuAttraction.route) { InfoJejuAttractionLambda(it) }
        composable(NavRoute.InfoJejuDetail.route) { InfoJejuDetailLambda(it) }
        composable(NavRoute.InfoJejuCultural.route) { InfoJejuCulturalLambda(it) }
        composable(NavRoute.InfoJejuFestival.route) { InfoJejuFestivalLambda(it) }
        // Pages the chatbot may name by page id.
        composable(NavRoute.InfoEvent.route) { InfoEvent() }
        // The explain and relic routes share the InfoExhibition composable. Only the
        // ExhibitionPageType constant passed here tells the two pages apart.
        composable(NavRoute.InfoExhibitionExplain.route) { InfoExhibition(ExhibitionPageType.EXPLAIN) }
        composable(NavRoute.InfoExhibitionRelic.route) { InfoExhibition(ExhibitionPageType.RELIC) }
        composable(NavRoute.Collection.route) { CollectionLambda(it) }
        composable(NavRoute.Vr1.route) { Vr1Lambda(it) }
        composable(NavRoute.CollectionExhibit.route) { CollectionExhibitLambda(it) }

        composable(NavRoute.ThreeD.route) { ThreeDLambda(it) }

        // Only "<ThreeDDetail.route>_{selectedButtonId}" matches this destination, so navigating
        // to ThreeDDetail.route alone finds no screen.
        composable("${NavRoute.ThreeDDetail.route}_{selectedButtonId}") {
            // No navArgument type is declared, so selectedButtonId is read from the entry's
            // arguments as a string. For example, navigating to ThreeDDetail.route followed by
            // "_3" yields selectedButtonId "3".
            CentralNavHostLambda35(it)
        }

        // The docent, quiz and puzzle flows register separate play and end routes. Which one
        // follows which is decided by whoever navigates, not by this graph.
        composable(NavRoute.DocentChoice.route) { CentralNavHostLambda36(it) }
        composable(NavRoute.DocentPlay.route) { CentralNavHostLambda37(it) }
        composable(NavRoute.DocentEnd.route) { CentralNavHostLambda38(it) }
        composable(NavRoute.DocentPlace.route) { CentralNavHostLambda39(it) }
        composable(NavRoute.DocentInteractive.route) { CentralNavHostLambda40(it) }
        composable(NavRoute.QuizPlay.route) { CentralNavHostLambda41(it) }
        composable(NavRoute.QuizEnd.route) { CentralNavHostLambda42(it) }
        composable(NavRoute.PuzzlePlay.route) { CentralNavHostLambda43(it) }
        composable(NavRoute.PuzzleEnd.route) { CentralNavHostLambda44(it) }
        composable(NavRoute.Chat.route) { CentralNavHostLambda46(it) }
        composable(NavRoute.ChatFacility.route) { CentralNavHostLambda47(it) }
        composable(NavRoute.ChatFAQ.route) { ChatFaqDestination(it) }
        composable(NavRoute.AnswerList1.route) { AnswerList1Destination(it) }
        composable(NavRoute.AnswerList2.route) { AnswerList2Destination(it) }
        composable(NavRoute.Answer1.route) { Answer1Destination(it) }
        composable(NavRoute.Answer2.route) { Answer2Destination(it) }
        composable(NavRoute.Answer3.route) { Answer3Destination(it) }
        composable(NavRoute.Answer4.route) { Answer4Destination(it) }
        // AnswerCollection is drawn with no arguments. Unlike Answer1 to Answer4, it receives no
        // back-stack entry from this route.
        composable(NavRoute.AnswerCollection.route) { AnswerCollection() }

        // Registered as "<MoveDocent.route>_{docentId}", so callers must append "_" and an id to
        // MoveDocent.route, because the bare route matches nothing. The id arrives as a string.
        composable("${NavRoute.MoveDocent.route}_{docentId}") { MoveDocentDestination(it) }

        // These movement routes take no path argument, unlike MoveDocent above. The target
        // position is therefore not carried in the route string.
        composable(NavRoute.MoveStandbyPosition.route) { MoveStandbyPositionDestination(it) }
        composable(NavRoute.MoveBlindPosition.route) { MoveBlindPositionDestination(it) }
        composable(NavRoute.MovePosition.route) { MovePositionDestination(it) }
        composable(NavRoute.MoveDocentArrive.route) { MoveDocentArriveEntry(it) }
        // Every route here except ThreeDDetail and MoveDocent is a fixed string. Navigation
        // matches only the exact registered pattern, so a fixed route with extra text appended
        // finds no screen.
        composable(NavRoute.Developer.route) { DeveloperEntry(it) }
    }

}
