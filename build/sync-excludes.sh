#!/bin/bash
# Recomputes which sources compile together and writes the rest into pom.xml's excludes.
cd "$(dirname "$0")/.." && python3 build/fixpoint.py && python3 build/excludes2pom.py
