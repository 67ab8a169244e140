package com.mirotia.app.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun CompletionScreen(onStageChange: (Int) -> Unit) {}
