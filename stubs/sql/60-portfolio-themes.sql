-- Portfolio studio (app/profile/PortfolioRepository.kt): the username and public flag on profiles,
-- the designs (portfolio_themes: the user's own, and the approved gallery ones, most used first),
-- and use_portfolio_theme, which keeps the chosen design, a gallery theme or a built-in one
-- (app/profile/UsernameRules.templates), on the caller's profile.

alter table public.profiles
  add column if not exists portfolio_theme_id uuid,
  add column if not exists portfolio_builtin  text;

create table if not exists public.portfolio_themes (
  id          uuid primary key default gen_random_uuid(),
  owner_id    uuid not null references auth.users on delete cascade default auth.uid(),
  slug        text not null,
  name        text not null,
  description text,
  status      text not null default 'draft',
  is_gallery  boolean not null default false,
  uses_count  int not null default 0,
  created_at  timestamptz not null default now(),
  updated_at  timestamptz not null default now()
);
alter table public.portfolio_themes enable row level security;
create policy portfolio_themes_read on public.portfolio_themes for select to authenticated
  using (owner_id = auth.uid() or (status = 'approved' and is_gallery));
create policy portfolio_themes_own on public.portfolio_themes for insert to authenticated
  with check (owner_id = auth.uid() and status = 'draft' and not is_gallery);

create or replace function public.use_portfolio_theme(p_theme uuid default null, p_builtin text default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  t public.portfolio_themes;
begin
  if auth.uid() is null then raise exception 'not signed in' using errcode = '42501'; end if;
  if (p_theme is null) = (p_builtin is null) then raise exception 'Choose one design' using errcode = '22023'; end if;
  if p_builtin is not null and p_builtin not in ('classic', 'minimal', 'bold') then
    raise exception 'Unknown design' using errcode = '22023';
  end if;
  if p_theme is not null then
    select * into t from public.portfolio_themes
     where id = p_theme and (owner_id = auth.uid() or (status = 'approved' and is_gallery));
    if not found then raise exception 'Design not found' using errcode = 'P0002'; end if;
    if t.owner_id <> auth.uid() then
      update public.portfolio_themes set uses_count = uses_count + 1 where id = t.id;
    end if;
  end if;
  update public.profiles set portfolio_theme_id = p_theme, portfolio_builtin = p_builtin, updated_at = now()
   where id = auth.uid();
  return jsonb_build_object('theme_id', p_theme, 'builtin', p_builtin);
end $$;
