package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.lge.support.fifth.application.domain.navigator.NavRoute

/**
 * All app screens hang off the one controller passed in. Any NavRoute not listed here cannot be
 * navigated to.
 */
@Composable
fun CentralNavHost(navController: NavHostController) {

    // BootCheck is the first screen shown. Its route must stay registered below, because NavHost
    // fails to build when the start destination is missing from the graph.
    NavHost(
        navController = navController,
        startDestination = NavRoute.BootCheck.route,
    ) {
        // Navigation picks a destination by its route string, so each NavRoute used here needs a
        // distinct route. Otherwise one entry shadows another.
        composable(NavRoute.Docking.route) { DockingScreen() }
        composable(NavRoute.Undocking.route) { UndockingScreen() }
        composable(NavRoute.MoveCharge.route) { MoveChargeScreen() }
        composable(NavRoute.Charging.route) { ChargingScreen() }
        composable(NavRoute.Emergency.route) { EmergencyScreen() }
        composable(NavRoute.FailedEtc.route) { FailedEtcScreen() }
        composable(NavRoute.FailedNavi.route) { FailedNaviScreen() }
        composable(NavRoute.FailedZone.route) { FailedZoneScreen() }
        composable(NavRoute.FailedBumper.route) { FailedBumperScreen() }
        composable(NavRoute.FailedDocking.route) { FailedDockingScreen() }
        composable(NavRoute.BootCheck.route) { BootCheckScreen() }
        composable(NavRoute.MoveServer.route) { MoveServerScreen() }
        composable(NavRoute.ServerControl.route) { ServerControlScreen() }
        composable(NavRoute.Admin.route) { AdminScreen() }
        composable(NavRoute.Standby.route) { StandbyScreen() }
        composable(NavRoute.DocentStandby.route) { DocentStandbyScreen() }
        composable(NavRoute.MoveStandby.route) { MoveStandbyScreen() }
        composable(NavRoute.PromoteNormal.route) { PromoteNormalScreen() }
        composable(NavRoute.Promote1.route) { Promote1Screen() }
        composable(NavRoute.Promote2.route) { Promote2Screen() }
        composable(NavRoute.Promote3.route) { Promote3Screen() }
        composable(NavRoute.Main.route) { MainScreen() }
        composable(NavRoute.InfoSite.route) { InfoSiteScreen() }
        // The Info time, program, program detail and Jeju detail screens receive an InfoViewModel
        // obtained through getViewModel. The other Info screens take no arguments.
        composable(NavRoute.InfoTime.route) { val infoViewModel = getViewModel<InfoViewModel>()
            InfoTimeScreen(
                infoViewModel
            ) }
        composable(NavRoute.InfoFacility.route) { InfoFacilityScreen() }
        composable(NavRoute.InfoProgram.route) { val infoViewModel = getViewModel<InfoViewModel>()
            InfoProgramScreen(
                infoViewModel
            ) }
        composable(NavRoute.InfoProgram1.route) {  val infoViewModel = getViewModel<InfoViewModel>()
            Program1Screen(
                infoViewModel
            )}
        composable(NavRoute.InfoProgram2.route) { val infoViewModel = getViewModel<InfoViewModel>()
            Program2Screen(
                infoViewModel
            ) }
        composable(NavRoute.InfoProgram3.route) { val infoViewModel = getViewModel<InfoViewModel>()
            Program3Screen(
                infoViewModel
            ) }
        composable(NavRoute.InfoProgram4.route) { val infoViewModel = getViewModel<InfoViewModel>()
            Program4Screen(
                infoViewModel
            ) }
        composable(NavRoute.InfoJeju.route) { InfoJejuScreen() }
        composable(NavRoute.InfoJejuAttraction.route) { InfoJejuAttractionScreen() }
        composable(NavRoute.InfoJejuDetail.route) { val infoViewModel = getViewModel<InfoViewModel>()
            InfoWebViewScreen(infoViewModel)
        }
        composable(NavRoute.InfoJejuCultural.route) { InfoJejuCulturalScreen() }
        composable(NavRoute.InfoJejuFestival.route) { InfoJejuFestivalScreen() }
        composable(NavRoute.Collection.route) { CollectionScreen() }
        composable(NavRoute.Vr1.route) { Vr1Screen() }
        composable(NavRoute.CollectionExhibit.route) { CollectionExhibitScreen() }

        composable(NavRoute.ThreeD.route) { ThreeDScreen() }

        // Only "<ThreeDDetail.route>_{selectedButtonId}" matches this destination, so navigating
        // to ThreeDDetail.route alone finds no screen. The argument is declared here but never
        // passed to ThreeDDetailScreen.
        composable("${NavRoute.ThreeDDetail.route}_{selectedButtonId}") {
            ThreeDDetailScreen()
        }

        composable(NavRoute.DocentChoice.route) { DocentChoiceScreen() }
        composable(NavRoute.DocentPlay.route) { DocentPlayScreen() }
        composable(NavRoute.DocentEnd.route) { DocentEndScreen() }
        composable(NavRoute.DocentPlace.route) { DocentPlaceScreen() }
        composable(NavRoute.DocentInteractive.route) { DocentInteractiveScreen() }
        composable(NavRoute.QuizPlay.route) { QuizPlayScreen() }
        composable(NavRoute.QuizEnd.route) { QuizEndScreen() }
        composable(NavRoute.PuzzlePlay.route) { PuzzlePlayScreen() }
        composable(NavRoute.PuzzleEnd.route) { PuzzleEndScreen() }
        composable(NavRoute.Chat.route) { ChatScreen() }
        composable(NavRoute.ChatFacility.route) { ChatFacilityScreen() }
        composable(NavRoute.ChatFAQ.route) { ChatFAQScreen() }
        composable(NavRoute.AnswerList1.route) { AnswerList1Screen() }
        composable(NavRoute.AnswerList2.route) { AnswerList2Screen() }
        composable(NavRoute.Answer1.route) { Answer1Screen() }
        composable(NavRoute.Answer2.route) { Answer2Screen() }
        composable(NavRoute.Answer3.route) { Answer3Screen() }
        composable(NavRoute.Answer4.route) { Answer4Screen() }

        // Registered as "<MoveDocent.route>_{docentId}", so callers must append "_" and an id to
        // MoveDocent.route, because the bare route matches nothing. The id arrives as a string,
        // and if it is absent a fixed default id is used.
        composable("${NavRoute.MoveDocent.route}_{docentId}") { backStackEntry ->
            val id = backStackEntry.arguments?.getString("docentId") ?: "daniel"
            MoveDocentScreen(docentId = id)
        }

        composable(NavRoute.MoveStandbyPosition.route) { MoveStandbyPositionScreen() }
        composable(NavRoute.MoveBlindPosition.route) { MoveBlindPositionScreen() }
        composable(NavRoute.MovePosition.route) { MovePositionScreen() }
        composable(NavRoute.MoveDocentArrive.route) { MoveDocentArriveScreen() }
        composable(NavRoute.Developer.route) { DeveloperScreen() }
    }

}
