package com.jalviro.nashikcityapp.adapter;

// synthetic class
