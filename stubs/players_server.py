#!/usr/bin/env python3
"""Stand-in for the game's players' server: players kept in memory, on this machine only.

GET  /api/players          -> [{"imei", "name", "score"}, ...] best score first
GET  /api/players/{imei}   -> [that player], or {"message": ...} when there is none
POST /api/players          -> form fields imei, name, score: [the saved player], or {"error": ...}
                              when another device holds the name
Usage: python3 stubs/players_server.py [port]   (default 3014)
"""
import json
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

players = {}
lock = threading.Lock()


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, status=200):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        parts = urlsplit(self.path).path.strip("/").split("/")
        with lock:
            if parts == ["api", "players"]:
                return self.answer(sorted(players.values(), key=lambda p: -p["score"]))
            if len(parts) == 3 and parts[:2] == ["api", "players"]:
                player = players.get(parts[2])
                return self.answer([player] if player else {"message": "Player not found"})
        self.answer({"error": "Not found"}, 404)

    def do_POST(self):
        if urlsplit(self.path).path.rstrip("/") != "/api/players":
            return self.answer({"error": "Not found"}, 404)
        length = int(self.headers.get("Content-Length") or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode()).items()}
        imei, name = form.get("imei", ""), form.get("name", "").strip()
        try:
            score = int(form.get("score", "0"))
        except ValueError:
            return self.answer({"error": "Score must be a number"})
        if not imei or not name:
            return self.answer({"error": "Device id and name are needed"})
        with lock:
            if any(p["name"].lower() == name.lower() and i != imei for i, p in players.items()):
                return self.answer({"error": "Name is already taken"})
            players[imei] = {"imei": imei, "name": name, "score": score}
            return self.answer([players[imei]])

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 3014
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
